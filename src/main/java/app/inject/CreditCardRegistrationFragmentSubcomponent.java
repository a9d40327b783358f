/*
 * Injects a CreditCardRegistrationFragment from two graphs: the Android injector and view model
 * factory come from the shared activity subcomponent, and analytics comes from the application
 * component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;

public final class CreditCardRegistrationFragmentSubcomponent implements AndroidInjector<CreditCardRegistrationFragment> {
    public final AppInjectorComponent appComponent;
    public final ActivitySubcomponent sharedComponent;

    public CreditCardRegistrationFragmentSubcomponent(AppInjectorComponent appComponent, ActivitySubcomponent sharedComponent) {
        this.appComponent = appComponent;
        this.sharedComponent = sharedComponent;
    }

    @Override
    public final void inject(CreditCardRegistrationFragment creditCardRegistrationFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(creditCardRegistrationFragment, this.sharedComponent.activityInjector());
        // A new factory is built for each injection, but it wraps the shared component's provider
        // fields, so fragments injected from one activity subcomponent share those providers.
        creditCardRegistrationFragment.viewModelFactory = ActivitySubcomponent.viewModelFactory(this.sharedComponent);
        creditCardRegistrationFragment.analytics = this.appComponent.analyticsProvider.get();
    }
}
