package payment.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import views.ViewRunnable;
import jp.co.syvarel.payment.ui.BannerLinkClickHandler;
import jp.co.syvarel.payment.ui.ManualFragment;
import support.AsyncBuilder;
import runtime.Intrinsics;

/**
 * kind 0 starts BannerLinkClickHandler. Any other value disables the view and starts
 * ManualNavigationCoroutine.
 */
public final class ManualClickListener implements View.OnClickListener {

    public final ManualFragment fragment;

    public final int kind;

    public ManualClickListener(ManualFragment manualFragment, int i) {
        this.kind = i;
        this.fragment = manualFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ManualFragment manualFragment = this.fragment;
                int i = ManualFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(manualFragment, "this$0");
                // Uses the fragment's own lifecycle scope, so this branch does not need a created
                // view.
                AsyncBuilder.launch(AsyncBuilder.lifecycleScope(manualFragment), null, 0, new BannerLinkClickHandler(manualFragment, null), 3);
                break;
            }
            default: {
                ManualFragment manualFragment = this.fragment;
                int i2 = ManualFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(manualFragment, "this$0");
                view.setEnabled(false);
                view.postDelayed(new ViewRunnable(view, 7), 300);
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so this branch only works while the view exists.
                LifecycleOwner viewLifecycleOwner = manualFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                AsyncBuilder.launch(AsyncBuilder.lifecycleScope(viewLifecycleOwner), null, 0, new ManualNavigationCoroutine(manualFragment, null), 3);
                break;
            }
        }
    }

}
