/*
 * Supplies FirmPresenter objects to Dagger: create returns the single shared factory, and every
 * get on it builds a new presenter with no arguments.
 */
package tfl.com.sonalika.ui.adduser.firmInformation;

import dagger.internal.Factory;

public final class FirmPresenter_Factory implements Factory<FirmPresenter> {
  private static final FirmPresenter_Factory INSTANCE = new FirmPresenter_Factory();

  @Override
  public FirmPresenter get() {
    return new FirmPresenter();
  }

  public static Factory<FirmPresenter> create() {
    return INSTANCE;
  }
}
