/*
 * Each get() builds a new PaymentUsePointInjectorFactory from the appComponent and selfComponent
 * fields of the stored PaymentComponent.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentCompleteFragmentSubcomponentProvider
        implements DependencyProvider<Object> {
    public final PaymentComponent subcomponentFactory;

    public PaymentCompleteFragmentSubcomponentProvider(final PaymentComponent subcomponentFactory) {
        this.subcomponentFactory = subcomponentFactory;
    }

    @Override
    public final Object get() {
        PaymentComponent subcomponent = this.subcomponentFactory;
        return new PaymentUsePointInjectorFactory(
                subcomponent.appComponent, subcomponent.selfComponent);
    }
}
