/*
 * Handles the two buttons of the reset-point dialog: kind 0 reports a submit result and closes the
 * dialog, and any other kind just closes it.
 */
package payment.listeners;

import android.view.View;

import androidx.core.os.BundleKt;
import jp.co.syvarel.payment.ui.ResetPointDialogFragment;
import kotlin.Pair;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPointClickListener implements View.OnClickListener {

    public final ResetPointDialogFragment fragment;

    // 0 submits the reset before closing, anything else only closes the dialog.
    public final int kind;

    public ResetPointClickListener(ResetPointDialogFragment resetPointDialogFragment, int i) {
        this.kind = i;
        this.fragment = resetPointDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int DEFAULT_INDEX = ResetPointDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Pair[] defaultFlags = new Pair[1];
                defaultFlags[0] = new Pair("is_submit", true);
                // The result goes out under the request key reset_point with is_submit set to
                // true. Closing through the other kind sends no result at all, so a listener must
                // treat a missing result as no submit.
                FragmentKt.setFragmentResult(this.fragment, "reset_point", BundleKt.bundleOf(defaultFlags));
                // The result is set before popping, so it is waiting when the listening screen
                // becomes active again.
                NavHostFragment.findNavController(this.fragment).popBackStack();
                break;
            default:
                int DEFAULT_INDEX2 = ResetPointDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                NavHostFragment.findNavController(this.fragment).popBackStack();
                break;
        }
    }

}
