/*
 * Creates the injector for ManualFragment. create throws NullPointerException on a null fragment,
 * then returns a new ManualFragmentSubcomponent that receives both the application component and
 * the payment component given to this builder.
 */
package app.inject;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import jp.co.syvarel.payment.ui.ManualFragment;

public final class ManualFragmentSubcomponentBuilder implements AndroidInjector.Factory<ManualFragment> {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent sharedComponent;

    public ManualFragmentSubcomponentBuilder(AppInjectorComponent appComponent, PaymentComponent sharedComponent) {
        this.appComponent = appComponent;
        this.sharedComponent = sharedComponent;
    }

    @Override
    public final AndroidInjector<ManualFragment> create(ManualFragment manualFragment) {
        Preconditions.checkNotNull(manualFragment);
        // Every subcomponent made here shares the same PaymentComponent, so its providers are
        // common to all of them.
        return new ManualFragmentSubcomponent(this.appComponent, this.sharedComponent);
    }
}
