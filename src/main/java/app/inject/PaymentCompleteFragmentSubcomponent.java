/*
 * Injects a PaymentCompleteFragment with the PaymentComponent's dispatcher, plus analytics and a
 * navigator from the app component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.PaymentCompleteFragment;

public final class PaymentCompleteFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent paymentSubcomponent;

    public PaymentCompleteFragmentSubcomponent(final AppInjectorComponent appComponent,
                                               final PaymentComponent paymentSubcomponent) {
        this.appComponent = appComponent;
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final PaymentCompleteFragment fragment = (PaymentCompleteFragment) instance;
        PaymentComponent paymentComponent = this.paymentSubcomponent;
        // The dispatcher comes from the PaymentComponent rather than the app component, in the
        // same way the other fragment subcomponents take theirs from their parent.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, paymentComponent.activityInjector());
        paymentComponent.supportFragmentInjector();
        AppInjectorComponent component = appComponent;
        fragment.analytics = component.analyticsProvider.get();
        fragment.navigation = component.navigatorProvider.get();
    }
}
