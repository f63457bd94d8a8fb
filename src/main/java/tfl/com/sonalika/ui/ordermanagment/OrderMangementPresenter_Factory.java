/*
 * Creates OrderMangementPresenter objects with no dependencies. create returns the one static
 * factory, and each get call returns a newly built presenter.
 */
package tfl.com.sonalika.ui.ordermanagment;

import dagger.internal.Factory;

public final class OrderMangementPresenter_Factory 
    implements Factory<OrderMangementPresenter>
{

  private static final OrderMangementPresenter_Factory INSTANCE = new OrderMangementPresenter_Factory();

  @Override
  public OrderMangementPresenter get() {
    return new OrderMangementPresenter();
  }

  public static Factory<OrderMangementPresenter> create() {
    return INSTANCE;
  }

}
