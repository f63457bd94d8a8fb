/*
 * Sets the presenter field of a CashRedemptionActivity from a Provider of RedemptionPresenter.
 * create only stores the provider, and injectMembers takes one presenter from it and passes it to
 * the static injectPresenter, which assigns the field.
 */
package tfl.com.sonalika.ui.cashRedemption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashRedemptionActivity_MembersInjector
    implements MembersInjector<CashRedemptionActivity> {
  private final Provider<RedemptionPresenter> presenterProvider;

  public CashRedemptionActivity_MembersInjector(Provider<RedemptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashRedemptionActivity> create(
      Provider<RedemptionPresenter> presenterProvider) {
    return new CashRedemptionActivity_MembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so the provider decides whether separate activities share a
   * presenter.
   */
  @Override
  public void injectMembers(CashRedemptionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CashRedemptionActivity instance, RedemptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
