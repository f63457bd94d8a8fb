/*
 * Gives a GalleryActivity its presenter, which is typed ContactUsPresenter rather than
 * GalleryPresenter. Each injectMembers call takes a value from the stored provider and passes it
 * to the static injectPresenter. injectPresenter assigns the field and can also be called directly
 * with a ready presenter.
 */
package tfl.com.sonalika.ui.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector
    implements MembersInjector<GalleryActivity> {
  private final Provider<ContactUsPresenter> presenterProvider;

  public GalleryActivity_MembersInjector(Provider<ContactUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<ContactUsPresenter> presenterProvider) {
    return new GalleryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GalleryActivity instance, ContactUsPresenter presenter) {
    instance.presenter = presenter;
  }
}
