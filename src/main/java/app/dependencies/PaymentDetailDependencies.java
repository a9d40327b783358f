/*
 * Builds the payment detail view model from seven providers. get() switches on the id fixed at
 * construction, asks each provider for one value in the constructor's argument order, casts each
 * value to its use-case or holder type, and passes them all to the view model. Any other id ends
 * in an AssertionError.
 */
package app.dependencies;

import javax.inject.Provider;

import app.payment.usecase.CalculateAmountUseCase;
import app.payment.usecase.ExternalPointStatusUseCase;
import app.payment.usecase.LoadCouponsUseCase;
import app.payment.usecase.LoadCreditCardsUseCase;
import app.payment.usecase.LoadOrderUseCase;
import app.tpoint.TPointAccountHolder;
import jp.co.syvarel.payment.model.OrderId;
import jp.co.syvarel.payment.ui.PaymentDetailViewModel;

/**
 * The payment detail screen's view model over its seven sources, in its constructor's order; id 5
 * is the only one the graph builds. Each get() builds a new instance.
 */
public final class PaymentDetailDependencies implements Provider<Object> {
    private final Provider orderId;
    private final Provider loadOrder;
    private final Provider loadCreditCards;
    private final Provider externalPointStatus;
    private final Provider pointCard;
    private final Provider loadCoupons;
    private final Provider calculateAmount;
    /**
     * Selects the case in get() and never changes after construction.
     */
    private final int id;

    public PaymentDetailDependencies(Provider orderId, Provider loadOrder, Provider loadCreditCards,
            Provider externalPointStatus, Provider pointCard, Provider loadCoupons, Provider calculateAmount, int id) {
        this.orderId = orderId;
        this.loadOrder = loadOrder;
        this.loadCreditCards = loadCreditCards;
        this.externalPointStatus = externalPointStatus;
        this.pointCard = pointCard;
        this.loadCoupons = loadCoupons;
        this.calculateAmount = calculateAmount;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 5:
                // If a provider holds the wrong type, the ClassCastException is thrown here on the
                // first get(), not when this object is built.
                return new PaymentDetailViewModel((OrderId) orderId.get(), (LoadOrderUseCase) loadOrder.get(),
                        (LoadCreditCardsUseCase) loadCreditCards.get(), (ExternalPointStatusUseCase) externalPointStatus.get(),
                        (TPointAccountHolder) pointCard.get(), (LoadCouponsUseCase) loadCoupons.get(),
                        (CalculateAmountUseCase) calculateAmount.get());
            default:
                // The id becomes the error's message, so a graph that is wired wrong reports which
                // id it asked for.
                throw new AssertionError(id);
        }
    }
}
