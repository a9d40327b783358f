package app.inject;

public final class CreditCardProvider implements wg.a_2<Object> {

    public final ActivitySubcomponent creditCardBuilder;

    public CreditCardProvider(ActivitySubcomponent creditCardBuilder) {
        this.creditCardBuilder = creditCardBuilder;
    }

    @Override
    public Object get() {
        // Builds a new factory per get(), with both arguments taken from the same subcomponent.
        return new CreditCardRegistrationFragmentInjectorFactory(creditCardBuilder.appComponent, creditCardBuilder.self);
    }
}
