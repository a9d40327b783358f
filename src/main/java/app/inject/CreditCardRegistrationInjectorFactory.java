/*
 * Turns a CreditCardRegistrationDialogFragment into a CreditCardRegistrationInjector sharing this
 * factory's app component and activity subcomponent; CreditCardRegistrationProvider.get creates
 * this factory, and the returned injector fills the fragment.
 */
package app.inject;

import dagger.android.AndroidInjector;
import java.util.Objects;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;

public final class CreditCardRegistrationInjectorFactory implements AndroidInjector.Factory {

    public final AppInjectorComponent component;
    public final ActivitySubcomponent creditCardBuilder;

    public CreditCardRegistrationInjectorFactory(AppInjectorComponent component, ActivitySubcomponent creditCardBuilder) {
        this.component = component;
        this.creditCardBuilder = creditCardBuilder;
    }

    @Override
    public AndroidInjector create(Object instance) {
        CreditCardRegistrationDialogFragment target = (CreditCardRegistrationDialogFragment) instance;
        // Null fails here with NullPointerException; an object of another class has already failed
        // at the cast with ClassCastException.
        Objects.requireNonNull(target);
        return new CreditCardRegistrationInjector(component, creditCardBuilder);
    }
}
