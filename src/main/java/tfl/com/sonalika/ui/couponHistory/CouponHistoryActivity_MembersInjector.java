/*
 * Puts a CouponPresenter from the stored provider into a CouponHistoryActivity's presenter field.
 * The constructor and create only keep the provider, and nothing is fetched until injectMembers
 * runs.
 */
package tfl.com.sonalika.ui.couponHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponHistoryActivity_MembersInjector
    implements MembersInjector<CouponHistoryActivity> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponHistoryActivity_MembersInjector(Provider<CouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponHistoryActivity> create(
      Provider<CouponPresenter> presenterProvider) {
    return new CouponHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called on its own with a ready presenter, skipping the provider, and it overwrites any
   * presenter already in the field.
   */
  public static void injectPresenter(
      CouponHistoryActivity instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
