/*
 * Supplies UjjwalPointPresenter instances to Dagger through one shared, stateless factory object.
 */
package tfl.com.sonalika.ui.ujjwalPoint;

import dagger.internal.Factory;

public final class UjjwalPointPresenter_Factory implements Factory<UjjwalPointPresenter> {
  private static final UjjwalPointPresenter_Factory INSTANCE = new UjjwalPointPresenter_Factory();

  @Override
  public UjjwalPointPresenter get() {
    // Each get() builds a new presenter with no constructor arguments.
    return new UjjwalPointPresenter();
  }

  public static Factory<UjjwalPointPresenter> create() {
    return INSTANCE;
  }
}
