/*
 * Creates presenter instances with no arguments. create returns the shared static factory, and get
 * returns a new presenter each time.
 */
package tfl.com.sonalika.ui.paytm;

import dagger.internal.Factory;

public final class PaytmPresenter_Factory 
    implements Factory<PaytmPresenter>
{

  private static final PaytmPresenter_Factory INSTANCE = new PaytmPresenter_Factory();

  @Override
  public PaytmPresenter get() {
    return new PaytmPresenter();
  }

  public static Factory<PaytmPresenter> create() {
    return INSTANCE;
  }

}
