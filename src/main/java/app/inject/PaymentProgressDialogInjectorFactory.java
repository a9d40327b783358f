/*
 * Creates a new PaymentProgressDialogInjector for each PaymentProgressDialogFragment, passing the
 * app component and PaymentComponent kept at construction; instance.getClass() makes a null
 * fragment throw NullPointerException before the injector is created.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.PaymentProgressDialogFragment;

public final class PaymentProgressDialogInjectorFactory implements
        AndroidInjector.Factory<PaymentProgressDialogFragment> {

    public final AppInjectorComponent component;
    public final PaymentComponent holder;

    public PaymentProgressDialogInjectorFactory(AppInjectorComponent component,
            PaymentComponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<PaymentProgressDialogFragment> create(final PaymentProgressDialogFragment instance) {
        instance.getClass();
        return new PaymentProgressDialogInjector(component, holder);
    }
}
