/*
 * Makes OneTimeUpdatePresenter objects with its no-argument constructor. The single static
 * instance is what create returns, and every get call yields a new, unshared presenter.
 */
package tfl.com.sonalika.ui.oneTimeService;

import dagger.internal.Factory;

public final class OneTimeUpdatePresenter_Factory 
    implements Factory<OneTimeUpdatePresenter>
{

  private static final OneTimeUpdatePresenter_Factory INSTANCE = new OneTimeUpdatePresenter_Factory();

  @Override
  public OneTimeUpdatePresenter get() {
    return new OneTimeUpdatePresenter();
  }

  public static Factory<OneTimeUpdatePresenter> create() {
    return INSTANCE;
  }

}
