/*
 * Handles the two buttons of the manual dialog. Kind 0 closes the dialog by popping the navigation
 * back stack, and any other kind launches the fragment's payment-banner coroutine in its lifecycle
 * scope.
 */
package payment.listeners;

import android.view.View;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.payment.ui.ManualDialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ManualDialogClickListener implements View.OnClickListener {

    public final ManualDialogFragment fragment;

    /**
     * 0 selects closing; any other value selects the banner branch.
     */
    public final int kind;

    public ManualDialogClickListener(ManualDialogFragment manualDialogFragment, int i) {
        this.kind = i;
        this.fragment = manualDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ManualDialogFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                view.setEnabled(false);
                // The destination check below guards against a second pop: if the dialog has
                // already left the back stack, popping again would remove the screen beneath it
                // instead.
                NavController navController = NavHostFragment.findNavController(this.fragment);
                NavDestination destination = navController.getCurrentDestination();
                // Only pop when the manual dialog is still the current destination.
                if (destination != null && destination.getId() == R.id.manual_dialog) {
                    navController.popBackStack();
                }
                // Re-enabling runs even when nothing was popped, so the button never stays
                // disabled beyond 300 ms.
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            default:
                ManualDialogFragment dialogFragment = this.fragment;
                int i2 = ManualDialogFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // The coroutine belongs to the dialog fragment's lifecycle scope and is cancelled
                // with the fragment; onClick returns before openPaymentBanner finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialogFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> dialogFragment.openPaymentBanner(continuation));
                break;
        }
    }
}
