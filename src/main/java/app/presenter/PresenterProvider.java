package app.presenter;

import javax.inject.Provider;

import jp.co.syvarel.payment.model.OrderId;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import modules.AppModule;

/**
 * Values the graph reads from the screen it injects, told apart by id. Id 1: the order id that the
 * payment detail destination receives as its "order_id" argument.
 */
public final class PresenterProvider implements Provider {
    private final AppModule module;
    private final Provider fragment;
    private final int id;

    public PresenterProvider(AppModule module, Provider fragment, int id) {
        this.module = module;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new OrderId(((PaymentDetailFragment) fragment.get()).requireArguments().getString("order_id"));
            default:
                throw new AssertionError(id);
        }
    }
}
