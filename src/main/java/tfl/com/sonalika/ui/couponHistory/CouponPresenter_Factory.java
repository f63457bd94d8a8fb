/*
 * Supplies CouponPresenter objects. The single INSTANCE is shared through create, while each get
 * call builds a new presenter that takes no dependencies.
 */
package tfl.com.sonalika.ui.couponHistory;

import dagger.internal.Factory;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  @Override
  public CouponPresenter get() {
    return new CouponPresenter();
  }

  public static Factory<CouponPresenter> create() {
    return INSTANCE;
  }

  private static final CouponPresenter_Factory INSTANCE = new CouponPresenter_Factory();
}
