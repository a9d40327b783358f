/*
 * Creates a PaymentCompleteFragmentSubcomponent per PaymentCompleteFragment, with all of them
 * sharing one app component and one PaymentComponent.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.PaymentCompleteFragment;

public final class PaymentCompleteFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent paymentSubcomponent;

    public PaymentCompleteFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
                                                      final PaymentComponent paymentSubcomponent) {
        this.appComponent = appComponent;
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((PaymentCompleteFragment) fragment).getClass();
        // The check above throws for null or any other type. The fragment is not stored.
        return new PaymentCompleteFragmentSubcomponent(appComponent, paymentSubcomponent);
    }
}
