/*
 * Supplies HomePresenter objects. create hands out the shared INSTANCE, and each get call builds a
 * new presenter with no arguments.
 */
package tfl.com.sonalika.ui.homeScreen;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  @Override
  public HomePresenter get() {
    return new HomePresenter();
  }

  public static Factory<HomePresenter> create() {
    return INSTANCE;
  }

  private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();
}
