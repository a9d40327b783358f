/*
 * Creates a LaunchingFragmentMembersInjector over the stored payment component for each
 * LaunchingFragment passed to create; LaunchingProvider.get builds this factory.
 */
package app.inject;

import dagger.android.AndroidInjector;
import java.util.Objects;
import jp.co.syvarel.payment.ui.LaunchingFragment;

public final class LaunchingFragmentInjectorFactory implements AndroidInjector.Factory {

    public final PaymentComponent paymentComponent;

    public LaunchingFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        LaunchingFragment target = (LaunchingFragment) instance;
        // Null would get past the cast, so it is rejected here with NullPointerException.
        Objects.requireNonNull(target);
        return new LaunchingFragmentMembersInjector(paymentComponent);
    }
}
