/*
 * Fills the presenter field of an existing UjjwalPointActivity for Dagger: create wraps a
 * presenter Provider, and injectMembers pulls one presenter from it and hands it to
 * injectPresenter, which writes the field directly.
 */
package tfl.com.sonalika.ui.ujjwalPoint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UjjwalPointActivity_MembersInjector implements MembersInjector<UjjwalPointActivity> {
  private final Provider<UjjwalPointPresenter> presenterProvider;

  public UjjwalPointActivity_MembersInjector(Provider<UjjwalPointPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UjjwalPointActivity> create(
      Provider<UjjwalPointPresenter> presenterProvider) {
    return new UjjwalPointActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UjjwalPointActivity instance) {
    // Calls get() on every injection, so repeated injections may receive different presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      UjjwalPointActivity instance, UjjwalPointPresenter presenter) {
    instance.presenter = presenter;
  }
}
