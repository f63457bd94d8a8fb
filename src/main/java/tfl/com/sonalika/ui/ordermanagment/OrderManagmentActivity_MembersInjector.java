/*
 * Fills an OrderManagmentActivity's presenter field with an OrderMangementPresenter. The Provider
 * is kept from construction, and injectMembers takes a value from it and assigns it through the
 * static injectPresenter.
 */
package tfl.com.sonalika.ui.ordermanagment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderManagmentActivity_MembersInjector implements MembersInjector<OrderManagmentActivity> {
    /**
     * Read once per injectMembers call and never replaced, since the field is final.
     */
    private final Provider<OrderMangementPresenter> presenterProvider;

    public OrderManagmentActivity_MembersInjector(Provider<OrderMangementPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderManagmentActivity> create(Provider<OrderMangementPresenter> presenterProvider) {
        return new OrderManagmentActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderManagmentActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(OrderManagmentActivity instance, OrderMangementPresenter presenter) {
        instance.presenter = presenter;
    }
}
