/*
 * Injects an RPointPreLinkDialogFragment. The dispatcher and view model factory come from the
 * PaymentComponent, and the navigator from the app component.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.points.RPointPreLinkDialogFragment;

public final class RPointPreLinkDialogFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent paymentSubcomponent;

    public RPointPreLinkDialogFragmentSubcomponent(final AppInjectorComponent appComponent,
            final PaymentComponent paymentSubcomponent) {
        this.appComponent = appComponent;
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final RPointPreLinkDialogFragment fragment = (RPointPreLinkDialogFragment) instance;
        PaymentComponent component = paymentSubcomponent;
        // Uses the dialog-fragment members injector, matching the fragment's dialog base type.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, component.activityInjector());
        // The stored view model factory is the result of supportFragmentInjector() on the payment
        // component, called anew for each injection.
        fragment.viewModelFactory = component.supportFragmentInjector();
        fragment.moduleNavigation = appComponent.navigatorProvider.get();
    }
}
