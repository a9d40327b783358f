/*
 * Fills a PaymentHistoryFragment from two sources: its Android injector is produced by the
 * ActivityInjectorComponent's buildInjector(), and its analytics object comes from the app
 * component's analyticsReceiver provider.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentHistoryFragment;

public final class PaymentHistoryInjector implements AndroidInjector<PaymentHistoryFragment> {

    public final AppInjectorComponent component;
    public final ActivityInjectorComponent history;

    public PaymentHistoryInjector(AppInjectorComponent component,
            ActivityInjectorComponent history) {
        this.component = component;
        this.history = history;
    }

    @Override
    public void inject(final PaymentHistoryFragment instance) {

        final AppInjectorComponent component = this.component;
        final ActivityInjectorComponent history = this.history;

        // buildInjector() is called on every inject, so each fragment is handed the injector
        // returned by that particular call.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, history.buildInjector());
        instance.analytics = component.analyticsReceiver.get();
    }
}
