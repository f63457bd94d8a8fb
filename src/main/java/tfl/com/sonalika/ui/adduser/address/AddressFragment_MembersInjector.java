/*
 * Fills the presenter field of an AddressFragment from a provider. injectMembers takes one
 * presenter from the provider and passes it to the static injectPresenter, which writes the field.
 */
package tfl.com.sonalika.ui.adduser.address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressFragment_MembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressFragment> create(
      Provider<AddressPresenter> presenterProvider) {
    return new AddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressFragment instance) {

    // The provider is queried on each injection, so sharing is up to the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressFragment instance, AddressPresenter presenter) {
    // Direct field write, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
