/*
 * Injects an RPointUseFragment from its PaymentComponent alone. It sets a dispatcher and a view
 * model factory taken from supportFragmentInjector(), each obtained by a call made during this
 * injection.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.RPointUseFragment;

public final class RPointUseFragmentSubcomponent implements AndroidInjector {
    public final PaymentComponent paymentSubcomponent;

    public RPointUseFragmentSubcomponent(final PaymentComponent paymentSubcomponent) {
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        // Anything but an RPointUseFragment throws here, before either field is set.
        final RPointUseFragment fragment = (RPointUseFragment) instance;
        PaymentComponent component = paymentSubcomponent;
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.activityInjector());
        fragment.viewModelFactory = component.supportFragmentInjector();
    }
}
