/*
 * Puts a presenter into an activity: injectMembers draws one presenter from the stored Provider
 * and assigns it to the activity's presenter field via injectPresenter.
 */
package tfl.com.sonalika.ui.paytm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaytmActivity_MembersInjector implements MembersInjector<PaytmActivity> {
    private final Provider<PaytmPresenter> presenterProvider;

    public PaytmActivity_MembersInjector(Provider<PaytmPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaytmActivity> create(Provider<PaytmPresenter> presenterProvider) {
        return new PaytmActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PaytmActivity instance) {
        // A separate provider call is made on every injection, rather than one cached instance
        // being reused.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PaytmActivity instance, PaytmPresenter presenter) {
        instance.presenter = presenter;
    }
}
