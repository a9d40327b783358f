package app.inject;

import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptFragment;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptViewModel;
import q9.n_2;

public final class PaymentReceiptInjector implements AndroidInjector {

    public final AppComponent component;
    public final ActivityInjectorComponent paymentSubcomponent;
    public ServiceSwitchProvider paymentHistoryFactory;

    public PaymentReceiptInjector(AppComponent component, ActivityInjectorComponent paymentSubcomponent) {
        this.component = component;
        this.paymentSubcomponent = paymentSubcomponent;

        // Built once per injector, so every inject() shares this provider chain; only the
        // ViewModelFactory wrapping it is rebuilt per call.
        this.paymentHistoryFactory = new ServiceSwitchProvider(
                new ServiceSwitchProvider(component.receiptRepository, 12),
                8
        );
    }

    @Override
    public void inject(Object instance) {
        PaymentReceiptFragment target = (PaymentReceiptFragment) instance;
        target.childFragmentInjector = paymentSubcomponent.buildInjector();
        target.analytics = component.analytics.get();
        // Only PaymentReceiptViewModel can be created through this factory.
        target.viewModelFactory = new ViewModelFactory(
                n_2.j(PaymentReceiptViewModel.class, paymentHistoryFactory)
        );
    }
}
