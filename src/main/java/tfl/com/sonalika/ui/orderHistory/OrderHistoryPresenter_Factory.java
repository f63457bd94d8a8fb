/*
 * Produces OrderHistoryPresenter instances for injection. create always returns the same factory
 * object, while get builds a new presenter on each call because it uses the no-argument
 * constructor.
 */
package tfl.com.sonalika.ui.orderHistory;

import dagger.internal.Factory;

public final class OrderHistoryPresenter_Factory 
    implements Factory<OrderHistoryPresenter>
{

  private static final OrderHistoryPresenter_Factory INSTANCE = new OrderHistoryPresenter_Factory();

  @Override
  public OrderHistoryPresenter get() {
    return new OrderHistoryPresenter();
  }

  public static Factory<OrderHistoryPresenter> create() {
    return INSTANCE;
  }

}
