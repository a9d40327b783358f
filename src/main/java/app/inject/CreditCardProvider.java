/*
 * Supplies a new CreditCardRegistrationFragmentInjectorFactory on each get(), taking the app
 * component and self reference stored in the activity subcomponent.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CreditCardProvider implements DependencyProvider<Object> {

    public final ActivitySubcomponent creditCardBuilder;

    public CreditCardProvider(ActivitySubcomponent creditCardBuilder) {
        this.creditCardBuilder = creditCardBuilder;
    }

    @Override
    public Object get() {
        return new CreditCardRegistrationFragmentInjectorFactory(creditCardBuilder.appComponent, creditCardBuilder.self);
    }
}
