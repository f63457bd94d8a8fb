/*
 * Fills the presenter field of an existing CashRedemptionHistoryActivity for Dagger, using a
 * presenter type imported from the sonalika package. create wraps a Provider, injectMembers takes
 * one presenter from it per call, and injectPresenter writes it into the activity.
 */
package tfl.com.sonalikla.ui.cashRedemptionHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

import tfl.com.sonalika.ui.cashRedemptionHistory.RedemptionHistoryPresenter;

public final class CashRedemptionHistoryActivity_MembersInjector implements MembersInjector<CashRedemptionHistoryActivity> {
  private final Provider<RedemptionHistoryPresenter> presenterProvider;

  public CashRedemptionHistoryActivity_MembersInjector(Provider<RedemptionHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashRedemptionHistoryActivity> create(
      Provider<RedemptionHistoryPresenter> presenterProvider) {
    return new CashRedemptionHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashRedemptionHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CashRedemptionHistoryActivity instance, RedemptionHistoryPresenter presenter) {
    // A direct assignment, so the field must not be private.
    instance.presenter = presenter;
  }
}
