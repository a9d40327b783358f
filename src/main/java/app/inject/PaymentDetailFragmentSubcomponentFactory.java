/*
 * Creates a PaymentDetailFragmentSubcomponent per fragment. Beyond the two shared components, it
 * passes in a new AppModule and the fragment itself, so each subcomponent is bound to one
 * fragment.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import modules.AppModule;

public final class PaymentDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent paymentSubcomponent;

    public PaymentDetailFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
            final PaymentComponent paymentSubcomponent) {
        this.appComponent = appComponent;
        this.paymentSubcomponent = paymentSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object obj) {
        final PaymentDetailFragment fragment = (PaymentDetailFragment) obj;
        // getClass() throws NullPointerException for null before any module is created.
        fragment.getClass();
        // A new AppModule is made on every call, so subcomponents never share one. The integer
        // argument is passed as given.
        AppModule appModule = new AppModule(12);
        AppInjectorComponent appComponent = this.appComponent;
        return new PaymentDetailFragmentSubcomponent(
                appComponent, paymentSubcomponent, appModule, fragment);
    }
}
