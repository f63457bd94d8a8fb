/*
 * Fills the presenter field of a MechanicsActivity from a provider. injectMembers takes one
 * presenter from the provider and hands it to the static injectPresenter, which writes the field
 * directly.
 */
package tfl.com.sonalika.ui.Mechanics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MechanicsActivity_MembersInjector implements MembersInjector<MechanicsActivity> {
  private final Provider<MechanicsPresenter> presenterProvider;

  public MechanicsActivity_MembersInjector(Provider<MechanicsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MechanicsActivity> create(
      Provider<MechanicsPresenter> presenterProvider) {
    return new MechanicsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MechanicsActivity instance) {
    // The provider is asked again on every call, so whether activities share a presenter depends
    // on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MechanicsActivity instance, MechanicsPresenter presenter) {
    // Direct field write, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
