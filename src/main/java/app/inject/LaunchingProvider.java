/*
 * Supplies a new LaunchingFragmentInjectorFactory on every get(), passing the payment component's
 * app component and its self component.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class LaunchingProvider implements DependencyProvider<Object> {

    public final PaymentComponent paymentComponent;

    public LaunchingProvider(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
    }

    @Override
    public Object get() {
        return new LaunchingFragmentInjectorFactory(paymentComponent.appComponent, paymentComponent.selfComponent);
    }
}
