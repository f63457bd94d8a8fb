/*
 * Fills the presenter field of an AddMechanicActivity from a provider. injectMembers obtains one
 * presenter from the provider and passes it to the static injectPresenter, which assigns the field
 * directly.
 */
package tfl.com.sonalika.ui.adduser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMechanicActivity_MembersInjector implements MembersInjector<AddMechanicActivity> {
  private final Provider<AddMechanicPresenter> presenterProvider;

  public AddMechanicActivity_MembersInjector(Provider<AddMechanicPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMechanicActivity> create(
      Provider<AddMechanicPresenter> presenterProvider) {
    return new AddMechanicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMechanicActivity instance) {
    // The provider is asked on every call, so whether presenters are reused depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddMechanicActivity instance,
      AddMechanicPresenter presenter) {
    // Direct field write, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
