/*
 * Consumes long presses on payment detail views: both kinds return true, so the press never
 * reaches the view's default long-click handling, such as a context menu.
 */
package payment.listeners;

import android.view.View;

import jp.co.syvarel.payment.ui.PaymentDetailFragment;

public final class PaymentDetailLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public PaymentDetailLongClickListener(int i) {
        this.kind = i;
    }

    // Consumes the long click so that nothing else reacts to it.
    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PaymentDetailFragment.INITIAL_CODE;
                return true;
            default:
                int i2 = PaymentDetailFragment.INITIAL_CODE;
                return true;
        }
    }
}
