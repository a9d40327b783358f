/*
 * Creates a new AlertDialogInjector for each AlertDialogFragment passed to create; calling
 * instance.getClass() first makes a null fragment fail at once with a NullPointerException, before
 * any injector is built.
 */
package app.inject;

import dagger.android.AndroidInjector;
import injector.AlertDialogInjector;
import jp.co.syvarel.payment.ui.AlertDialogFragment;

public final class AlertDialogInjectorFactory implements AndroidInjector.Factory<AlertDialogFragment> {

    public AlertDialogInjectorFactory(AppInjectorComponent appComponent,
            PaymentComponent paymentComponent) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<AlertDialogFragment> create(final AlertDialogFragment instance) {
        instance.getClass();
        return new AlertDialogInjector();
    }
}
