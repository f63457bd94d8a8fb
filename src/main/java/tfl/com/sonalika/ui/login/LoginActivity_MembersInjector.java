/*
 * Supplies a LoginActivity with its presenter: injectMembers asks the held Provider for a
 * LoginPresenter and passes it to injectPresenter, which writes it straight into the activity's
 * presenter field.
 */
package tfl.com.sonalika.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // The provider is queried on every call, so injecting twice may give the activity a
        // different presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
