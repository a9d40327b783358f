/*
 * Turns a button tap into a navigation action of the orderly fragment through that fragment's
 * NavController. $id, fixed at construction, chooses the action, so one class serves both buttons.
 */
package app.orderly;

import android.util.Log;
import android.view.View;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.orderly.ui.OrderlyFragment;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class OrderlyClickListener implements View.OnClickListener {
    public final int $id;
    public final OrderlyFragment this$0;

    public OrderlyClickListener(OrderlyFragment orderlyFragment, int i) {
        this.$id = i;
        this.this$0 = orderlyFragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        OrderlyFragment this$0 = this.this$0;
        // Id 0 opens the takeout screen, any other id the e-commerce site.
        switch (id) {
            case 0:
                int i = OrderlyFragment.defaultPosition;
                // Throws if the listener was created with a null fragment.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Log.d("OrderlyFragment", "buttonTakeout setOnClickListener");
                ((NavController) this$0.getNavController()).navigate(R.id.action_orderly_to_orderlyTakeout, null, null);
                return;
            default:
                int i2 = OrderlyFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((NavController) this$0.getNavController()).navigate(R.id.action_orderly_to_ecsite, null, null);
                return;
        }
    }
}
