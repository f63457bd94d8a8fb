/*
 * Supplies GenInfoPresenter objects to Dagger: create always returns the one shared factory, whose
 * get builds a new presenter on each call.
 */
package tfl.com.sonalika.ui.adduser.personalInformation;

import dagger.internal.Factory;

public final class GenInfoPresenter_Factory implements Factory<GenInfoPresenter> {
  private static final GenInfoPresenter_Factory INSTANCE = new GenInfoPresenter_Factory();

  @Override
  public GenInfoPresenter get() {
    return new GenInfoPresenter();
  }

  public static Factory<GenInfoPresenter> create() {
    return INSTANCE;
  }
}
