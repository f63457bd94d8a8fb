/*
 * Gives a FirmFragment its presenter under Dagger's MembersInjector contract: injectMembers
 * fetches a FirmPresenter from the held Provider and injectPresenter stores it in the fragment's
 * presenter field.
 */
package tfl.com.sonalika.ui.adduser.firmInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmFragment_MembersInjector implements MembersInjector<FirmFragment> {
  private final Provider<FirmPresenter> presenterProvider;

  public FirmFragment_MembersInjector(Provider<FirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirmFragment> create(Provider<FirmPresenter> presenterProvider) {
    return new FirmFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FirmFragment instance) {
    // A new get call is made on each injection, so sharing of presenters between fragments depends
    // on the Provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FirmFragment instance, FirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
