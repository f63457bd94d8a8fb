/*
 * Supplies AddMechanicPresenter instances: create() always returns the same factory object, and
 * each get() constructs a new presenter with no arguments.
 */
package tfl.com.sonalika.ui.adduser;

import dagger.internal.Factory;

public final class AddMechanicPresenter_Factory implements Factory<AddMechanicPresenter> {
  private static final AddMechanicPresenter_Factory INSTANCE = new AddMechanicPresenter_Factory();

  @Override
  public AddMechanicPresenter get() {
    // Nothing is cached; every call returns a separate object.
    return new AddMechanicPresenter();
  }

  public static Factory<AddMechanicPresenter> create() {
    return INSTANCE;
  }
}
