/*
 * Injects an OrderHistoryActivity's presenter field. The Provider given to the constructor or to
 * create is kept, and injectMembers pulls one presenter from it and assigns it through
 * injectPresenter.
 */
package tfl.com.sonalika.ui.orderHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector implements MembersInjector<OrderHistoryActivity> {
    private final Provider<OrderHistoryPresenter> presenterProvider;

    public OrderHistoryActivity_MembersInjector(Provider<OrderHistoryPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderHistoryActivity> create(Provider<OrderHistoryPresenter> presenterProvider) {
        return new OrderHistoryActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderHistoryActivity instance) {
        // There is no null check, so a Provider that returns null leaves the activity's presenter
        // field null.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(OrderHistoryActivity instance, OrderHistoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
