/*
 * Fills the presenter field of an AddCouponActivity from a provider. injectMembers takes one
 * presenter from the provider and passes it to the static injectPresenter, which assigns the
 * field.
 */
package tfl.com.sonalika.ui.addUpi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCouponActivity_MembersInjector implements MembersInjector<AddCouponActivity> {
  private final Provider<AddCouponPresenter> presenterProvider;

  public AddCouponActivity_MembersInjector(Provider<AddCouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCouponActivity> create(
      Provider<AddCouponPresenter> presenterProvider) {
    return new AddCouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCouponActivity instance) {
    // The provider is queried on each call, so sharing of presenters is decided by the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddCouponActivity instance, AddCouponPresenter presenter) {
    // Direct field write, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
