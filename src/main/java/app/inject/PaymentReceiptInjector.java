/*
 * Injects a PaymentReceiptFragment with its dispatching injector from the payment activity
 * subcomponent, analytics from the app component, and a one-entry ViewModelFactory for
 * PaymentReceiptViewModel.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptFragment;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptViewModel;
import com.google.common.collect.ImmutableMap;

public final class PaymentReceiptInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public final ActivityInjectorComponent paymentSubcomponent;
    public ServiceSwitchProvider paymentHistoryFactory;

    public PaymentReceiptInjector(AppInjectorComponent component, ActivityInjectorComponent paymentSubcomponent) {
        this.component = component;
        this.paymentSubcomponent = paymentSubcomponent;

        // Built once per injector from the app's receipt repository wrapped in two
        // ServiceSwitchProviders, inner 12 and outer 8; every inject reuses this same provider.
        this.paymentHistoryFactory = new ServiceSwitchProvider(
                new ServiceSwitchProvider(component.receiptRepository, 12),
                8
        );
    }

    @Override
    public void inject(Object instance) {
        PaymentReceiptFragment target = (PaymentReceiptFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(target, paymentSubcomponent.buildInjector());
        target.analytics = component.analytics.get();
        // A new single-key factory per inject; no ViewModel class other than
        // PaymentReceiptViewModel has an entry in it.
        target.viewModelFactory = new ViewModelFactory(
                ImmutableMap.of(PaymentReceiptViewModel.class, paymentHistoryFactory)
        );
    }
}
