/*
 * Sets a HomeActivity's presenter field from a Provider of HomePresenter. create only stores the
 * provider, and injectMembers fetches one presenter per call and hands it to the static
 * injectPresenter, which overwrites any earlier value.
 */
package tfl.com.sonalika.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePresenter> presenterProvider) {
    return new HomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
