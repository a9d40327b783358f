/*
 * Each get() returns a new PaymentAuthFragmentInjectorFactory made from the PaymentComponent's
 * appComponent and selfComponent fields; nothing is cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentDetailFragmentSubcomponentProvider implements DependencyProvider<Object> {
    public final PaymentComponent paymentSubcomponent;

    public PaymentDetailFragmentSubcomponentProvider(final PaymentComponent paymentSubcomponent) {
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final Object get() {
        PaymentComponent subcomponent = this.paymentSubcomponent;
        return new PaymentAuthFragmentInjectorFactory(
                subcomponent.appComponent, subcomponent.selfComponent);
    }
}
