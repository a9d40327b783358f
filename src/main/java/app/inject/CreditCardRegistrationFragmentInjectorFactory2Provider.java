/*
 * Builds a new CreditCardRegistrationFragmentInjectorFactory2 from the payment holder's
 * appComponent and selfComponent on every get() call, so each caller gets its own factory.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CreditCardRegistrationFragmentInjectorFactory2Provider implements DependencyProvider<Object> {
    public final PaymentComponent holder;

    public CreditCardRegistrationFragmentInjectorFactory2Provider(PaymentComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new CreditCardRegistrationFragmentInjectorFactory2(holder.appComponent, holder.selfComponent);
    }
}
