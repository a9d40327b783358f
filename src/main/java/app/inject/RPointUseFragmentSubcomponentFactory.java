/*
 * Creates an RPointUseFragmentSubcomponent per fragment from the stored PaymentComponent.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.RPointUseFragment;

public final class RPointUseFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final PaymentComponent paymentSubcomponent;

    public RPointUseFragmentSubcomponentFactory(final AppInjectorComponent component,
            final PaymentComponent paymentSubcomponent) {
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((RPointUseFragment) fragment).getClass();
        // A wrong type or null throws at the check above. The fragment is not passed on.
        return new RPointUseFragmentSubcomponent(paymentSubcomponent);
    }
}
