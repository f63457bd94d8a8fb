/*
 * Fills the presenter field of a ContactUsActivity with a ContactUsPresenter, a type imported from
 * the gallery package rather than contactUs. injectMembers takes a fresh value from the stored
 * provider on every call and hands it to the static injectPresenter, which only assigns the field.
 */
package tfl.com.sonalika.ui.contactUs;

import dagger.MembersInjector;

import javax.inject.Provider;

import tfl.com.sonalika.ui.gallery.ContactUsPresenter;

public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<ContactUsPresenter> presenterProvider;

  public ContactUsActivity_MembersInjector(Provider<ContactUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactUsActivity> create(
      Provider<ContactUsPresenter> presenterProvider) {
    return new ContactUsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ContactUsActivity instance, ContactUsPresenter presenter) {
    instance.presenter = presenter;
  }
}
