package payment.listeners;

import android.view.View;

import bundles.BundleKt;
import jp.co.syvarel.payment.ui.ResetPointDialogFragment;
import tuples.Pair;
import extensions.DrawableResolver;
import navhost.CursorQueries;
import runtime.Intrinsics;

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
                // The result goes out under "reset_point" before the pop, so a listener for that
                // key gets is_submit true. The other kind pops without setting any result.
                DrawableResolver.setFragmentResult(BundleKt.bundleOf(defaultFlags), this.fragment, "reset_point");
                CursorQueries.findNavController(this.fragment).popBackStack();
                break;
            default:
                int DEFAULT_INDEX2 = ResetPointDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                CursorQueries.findNavController(this.fragment).popBackStack();
                break;
        }
    }

}
