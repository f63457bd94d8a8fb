/*
 * Supplies AddressPresenter instances: create() returns one shared factory, and every get() builds
 * a fresh presenter with no arguments.
 */
package tfl.com.sonalika.ui.adduser.address;

import dagger.internal.Factory;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private static final AddressPresenter_Factory INSTANCE = new AddressPresenter_Factory();

  @Override
  public AddressPresenter get() {
    // No caching takes place; each call gives a distinct presenter.
    return new AddressPresenter();
  }

  public static Factory<AddressPresenter> create() {
    return INSTANCE;
  }
}
