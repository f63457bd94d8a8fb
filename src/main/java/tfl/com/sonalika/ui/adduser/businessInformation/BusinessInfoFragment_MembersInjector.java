/*
 * Gives a BusinessInfoFragment its presenter under Dagger's MembersInjector contract.
 * injectMembers asks the held Provider for a presenter and hands it to injectPresenter, which
 * writes it straight into the fragment's presenter field.
 */
package tfl.com.sonalika.ui.adduser.businessInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessInfoFragment_MembersInjector implements MembersInjector<BusinessInfoFragment> {
  private final Provider<BusiInfoPresenter> presenterProvider;

  public BusinessInfoFragment_MembersInjector(Provider<BusiInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessInfoFragment> create(Provider<BusiInfoPresenter> presenterProvider) {
    return new BusinessInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessInfoFragment instance) {
    // The provider is asked again on every call, so whether two fragments share a presenter
    // depends on the Provider given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BusinessInfoFragment instance,
      BusiInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
