/*
 * Supplies AddCouponPresenter instances: create() returns one shared factory, and every get()
 * constructs a new presenter with no arguments.
 */
package tfl.com.sonalika.ui.addUpi;

import dagger.internal.Factory;

public final class AddCouponPresenter_Factory implements Factory<AddCouponPresenter> {
  private static final AddCouponPresenter_Factory INSTANCE = new AddCouponPresenter_Factory();

  @Override
  public AddCouponPresenter get() {
    // No caching; each call yields a separate presenter.
    return new AddCouponPresenter();
  }

  public static Factory<AddCouponPresenter> create() {
    return INSTANCE;
  }
}
