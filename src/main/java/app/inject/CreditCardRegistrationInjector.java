package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;

public final class CreditCardRegistrationInjector implements AndroidInjector {

    public final AppComponent component;
    public final ActivitySubcomponent creditCardSubcomponent;

    public CreditCardRegistrationInjector(AppComponent component, ActivitySubcomponent creditCardSubcomponent) {
        this.component = component;
        this.creditCardSubcomponent = creditCardSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        // Throws ClassCastException for anything other than CreditCardRegistrationDialogFragment.
        CreditCardRegistrationDialogFragment target = (CreditCardRegistrationDialogFragment) instance;
        target.childFragmentInjector = creditCardSubcomponent.activityInjector();
        // The view model factory comes from a static helper on ActivitySubcomponent, given this
        // injector's subcomponent.
        target.viewModelFactory = ActivitySubcomponent.fragmentInjector(creditCardSubcomponent);
        target.analytics = component.analytics.get();
    }
}
