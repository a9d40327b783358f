/*
 * Each get() returns a new PaymentCompleteFragmentSubcomponentFactory over the PaymentComponent's
 * appComponent and selfComponent. Every factory it returns therefore builds subcomponents for that
 * same payment component.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentDetailFragmentSubcomponentProvider2 implements DependencyProvider<Object> {
    public final PaymentComponent paymentSubcomponent;

    public PaymentDetailFragmentSubcomponentProvider2(final PaymentComponent paymentSubcomponent) {
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final Object get() {
        PaymentComponent subcomponent = this.paymentSubcomponent;
        return new PaymentCompleteFragmentSubcomponentFactory(
                subcomponent.appComponent, subcomponent.selfComponent);
    }
}
