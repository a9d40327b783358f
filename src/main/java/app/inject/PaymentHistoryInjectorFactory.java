/*
 * Creates a new PaymentHistoryInjector for each PaymentHistoryFragment, all sharing this factory's
 * app component and ActivityInjectorComponent; the instance.getClass() call turns a null fragment
 * into a NullPointerException before anything is built.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentHistoryFragment;

public final class PaymentHistoryInjectorFactory implements
        AndroidInjector.Factory<PaymentHistoryFragment> {

    public final AppInjectorComponent component;
    public final ActivityInjectorComponent history;

    public PaymentHistoryInjectorFactory(AppInjectorComponent component,
            ActivityInjectorComponent history) {
        this.component = component;
        this.history = history;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<PaymentHistoryFragment> create(final PaymentHistoryFragment instance) {
        instance.getClass();
        return new PaymentHistoryInjector(component, history);
    }
}
