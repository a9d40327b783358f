/*
 * Injects a CreditCardRegistrationDialogFragment as the last step after
 * CreditCardRegistrationInjectorFactory.create: the activity subcomponent supplies the dispatching
 * injector and the ViewModel factory, and the app component supplies analytics.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;

public final class CreditCardRegistrationInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public final ActivitySubcomponent creditCardSubcomponent;

    public CreditCardRegistrationInjector(AppInjectorComponent component, ActivitySubcomponent creditCardSubcomponent) {
        this.component = component;
        this.creditCardSubcomponent = creditCardSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        CreditCardRegistrationDialogFragment target = (CreditCardRegistrationDialogFragment) instance;
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(target, creditCardSubcomponent.activityInjector());
        // fragmentInjector is called statically here with the subcomponent as its argument, and
        // its result is what the fragment's viewModelFactory receives.
        target.viewModelFactory = ActivitySubcomponent.fragmentInjector(creditCardSubcomponent);
        target.analytics = component.analytics.get();
    }
}
