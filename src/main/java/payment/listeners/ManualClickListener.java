/*
 * Dispatches clicks on the manual screen by kind: kind 0 launches the banner-link handler and any
 * other kind launches manual navigation. Both branches start a coroutine, so onClick returns at
 * once and the work runs inside a lifecycle-bound scope.
 */
package payment.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import jp.co.syvarel.payment.ui.BannerLinkClickHandlerKt;
import jp.co.syvarel.payment.ui.ManualFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ManualClickListener implements View.OnClickListener {

    public final ManualFragment fragment;

    /**
     * 0 picks the banner-link branch; every other value falls into the default branch.
     */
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
                // This job uses the fragment's own lifecycle scope, so it is cancelled when the
                // fragment is destroyed, not when its view is.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manualFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BannerLinkClickHandlerKt.BannerLinkClickHandler(manualFragment, continuation));
                break;
            }
            default: {
                ManualFragment manualFragment = this.fragment;
                int i2 = ManualFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(manualFragment, "this$0");
                // The button is disabled at once and re-enabled 300 ms later, so repeated taps in
                // that window cannot start a second navigation job.
                view.setEnabled(false);
                view.postDelayed(() -> view.setEnabled(true), 300);
                // The view lifecycle scope cancels the navigation job when the fragment's view is
                // destroyed, which can happen earlier than the fragment itself.
                LifecycleOwner viewLifecycleOwner = manualFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ManualNavigationCoroutineKt.manualNavigation(manualFragment, continuation));
                break;
            }
        }
    }

}
