/*
 * Supplies a new PaymentSelectCouponViewModel on every get() call, while InstanceHolder keeps one
 * shared factory that is created when the holder class is first used.
 */
package payment.listeners;

import jp.co.syvarel.payment.ui.PaymentSelectCouponViewModel;
import javax.inject.Provider;

public final class PaymentUiFactory implements Provider {

    @Override
    public final Object get() {
        return new PaymentSelectCouponViewModel();
    }

    public static final class InstanceHolder {
        public static final PaymentUiFactory INSTANCE = new PaymentUiFactory();
    }

}
