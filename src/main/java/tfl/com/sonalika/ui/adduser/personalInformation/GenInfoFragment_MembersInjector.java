/*
 * Gives a GenInfoFragment its presenter under Dagger's MembersInjector contract. injectMembers
 * takes a GenInfoPresenter from the held Provider and passes it to injectPresenter, which assigns
 * the fragment's presenter field directly.
 */
package tfl.com.sonalika.ui.adduser.personalInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenInfoFragment_MembersInjector implements MembersInjector<GenInfoFragment> {
  private final Provider<GenInfoPresenter> presenterProvider;

  public GenInfoFragment_MembersInjector(Provider<GenInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GenInfoFragment> create(Provider<GenInfoPresenter> presenterProvider) {
    return new GenInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GenInfoFragment instance) {
    // The Provider is queried once per injection; repeated injections may receive different
    // presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GenInfoFragment instance, GenInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
