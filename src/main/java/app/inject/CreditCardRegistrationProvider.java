/*
 * Yields a new CreditCardRegistrationInjectorFactory per get(), built from the app component and
 * self reference held by the activity subcomponent.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CreditCardRegistrationProvider implements DependencyProvider<Object> {

    public final ActivitySubcomponent creditCardBuilder;

    public CreditCardRegistrationProvider(ActivitySubcomponent creditCardBuilder) {
        this.creditCardBuilder = creditCardBuilder;
    }

    @Override
    public Object get() {
        return new CreditCardRegistrationInjectorFactory(creditCardBuilder.appComponent, creditCardBuilder.self);
    }
}
