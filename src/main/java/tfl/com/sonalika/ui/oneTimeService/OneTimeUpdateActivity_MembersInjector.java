/*
 * Gives a OneTimeUpdateActivity its presenter. injectMembers takes one value from the Provider
 * stored at construction and assigns it to the activity's presenter field through the static
 * injectPresenter, which can also be called directly with a ready presenter.
 */
package tfl.com.sonalika.ui.oneTimeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneTimeUpdateActivity_MembersInjector implements MembersInjector<OneTimeUpdateActivity> {
    private final Provider<OneTimeUpdatePresenter> presenterProvider;

    public OneTimeUpdateActivity_MembersInjector(Provider<OneTimeUpdatePresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OneTimeUpdateActivity> create(Provider<OneTimeUpdatePresenter> presenterProvider) {
        return new OneTimeUpdateActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OneTimeUpdateActivity instance) {
        // A fresh provider lookup happens on each call, so whether presenters are shared is
        // decided by the Provider passed to create.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(OneTimeUpdateActivity instance, OneTimeUpdatePresenter presenter) {
        instance.presenter = presenter;
    }
}
