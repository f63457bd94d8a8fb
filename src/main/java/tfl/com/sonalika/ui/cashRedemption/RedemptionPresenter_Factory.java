/*
 * Supplies RedemptionPresenter objects. create returns the one shared factory instance, while each
 * get call builds a new presenter, so no presenter is cached here.
 */
package tfl.com.sonalika.ui.cashRedemption;

import dagger.internal.Factory;

public final class RedemptionPresenter_Factory implements Factory<RedemptionPresenter> {
  @Override
  public RedemptionPresenter get() {
    return new RedemptionPresenter();
  }

  public static Factory<RedemptionPresenter> create() {
    return INSTANCE;
  }

  private static final RedemptionPresenter_Factory INSTANCE =
      new RedemptionPresenter_Factory();
}
