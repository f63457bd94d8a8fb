/*
 * Supplies MechanicsPresenter instances: create() returns the one shared factory, and each get()
 * builds a new presenter with no arguments.
 */
package tfl.com.sonalika.ui.Mechanics;

import dagger.internal.Factory;

public final class MechanicsPresenter_Factory implements Factory<MechanicsPresenter> {
  private static final MechanicsPresenter_Factory INSTANCE = new MechanicsPresenter_Factory();

  @Override
  public MechanicsPresenter get() {
    // Nothing is cached; each call returns a distinct object.
    return new MechanicsPresenter();
  }

  public static Factory<MechanicsPresenter> create() {
    return INSTANCE;
  }
}
