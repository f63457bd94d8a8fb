/*
 * Supplies RedemptionHistoryPresenter objects through one static factory instance. get calls the
 * no-argument constructor every time, so two get calls yield two separate presenters.
 */
package tfl.com.sonalika.ui.cashRedemptionHistory;

import dagger.internal.Factory;

public final class RedemptionHistoryPresenter_Factory
    implements Factory<RedemptionHistoryPresenter> {
  @Override
  public RedemptionHistoryPresenter get() {
    return new RedemptionHistoryPresenter();
  }

  public static Factory<RedemptionHistoryPresenter> create() {
    return INSTANCE;
  }

  private static final RedemptionHistoryPresenter_Factory INSTANCE =
      new RedemptionHistoryPresenter_Factory();
}
