/*
 * Creates GalleryPresenter objects that take no inputs. create returns the shared static INSTANCE,
 * and every get call constructs a new presenter.
 */
package tfl.com.sonalika.ui.gallery;

import dagger.internal.Factory;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  @Override
  public GalleryPresenter get() {
    return new GalleryPresenter();
  }

  public static Factory<GalleryPresenter> create() {
    return INSTANCE;
  }

  private static final GalleryPresenter_Factory INSTANCE = new GalleryPresenter_Factory();
}
