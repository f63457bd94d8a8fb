/*
 * Builds a new ContactUsPresenter on each get through its no-argument constructor. create returns
 * the one static INSTANCE, so the factory is shared but presenters are not.
 */
package tfl.com.sonalika.ui.gallery;

import dagger.internal.Factory;

public final class ContactUsPresenter_Factory implements Factory<ContactUsPresenter> {
  @Override
  public ContactUsPresenter get() {
    return new ContactUsPresenter();
  }

  public static Factory<ContactUsPresenter> create() {
    return INSTANCE;
  }

  private static final ContactUsPresenter_Factory INSTANCE =
      new ContactUsPresenter_Factory();
}
