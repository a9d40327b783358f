/*
 * Routes every click on the payment detail screen through one listener, with the action chosen by
 * kind. The actions are coupon radio selection, reloading amounts, coupons or credit cards,
 * navigating to card registration, point explanation, point use or point reset, starting the
 * payment, and closing the screen. Longer actions run as coroutines in the view lifecycle scope,
 * so they are cancelled with the fragment's view. Most synchronous kinds disable the tapped view
 * and re-enable it 300 ms later to absorb double taps. Kinds 0, 1, 5 and 12 launch a coroutine
 * without disabling the view, and 0, 1 and 12 pass the view into it.
 */
package payment.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.payment.ui.DelayedViewActionJobKt;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import jp.co.syvarel.payment.ui.PaymentDetailViewModel;
import jp.co.syvarel.payment.ui.PaymentNavigationCoroutine;
import jp.co.syvarel.payment.ui.PointUseNavigationCoroutine;
import jp.co.syvarel.payment.ui.UsePointNavigationJobKt;
import jp.co.syvarel.payment.ui.ViewActionJobKt;
import app.analytics3.AnalyticsEvent;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetailClickListener implements View.OnClickListener {

    public final PaymentDetailFragment fragment;

    // Selects which button of the payment detail screen this listener handles.
    public final int kind;

    public PaymentDetailClickListener(PaymentDetailFragment paymentDetailFragment, int i) {
        this.kind = i;
        this.fragment = paymentDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = detailFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Kind 0 hands the tapped view to runViewAction and applies no 300 ms guard here,
                // so each tap launches its own job.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ViewActionJobKt.runViewAction(detailFragment, view, continuation));
                break;
            }
            case 1: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i2 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = detailFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Same shape as kind 0, but runs runDelayedViewAction instead.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedViewActionJobKt.runDelayedViewAction(detailFragment, view, continuation));
                break;
            }
            case 2: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i3 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                PaymentDetailViewModel viewModel = detailFragment.getViewModel();
                // getClass() throws NullPointerException here if the fragment returned no view
                // model, before any reload starts.
                viewModel.getClass();
                // The reload is called directly rather than launched, so the re-enable below is
                // scheduled as soon as this call returns, whatever it starts in turn.
                ReloadCalculatedAmountCoroutineKt.reloadCalculatedAmount(viewModel);
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 3: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i4 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                LifecycleOwner viewLifecycleOwner = detailFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // A new PaymentNavigationCoroutine is built for each tap and collected in the view
                // lifecycle scope; the 300 ms window keeps a quick second tap from starting
                // another.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PaymentNavigationCoroutine(detailFragment).collect(continuation));
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 4: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i5 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                // The close event is handed to analytics before finish(), while the fragment and
                // its activity are still live.
                detailFragment.getAnalytics().addConfig(new AnalyticsEvent.PaymentTapPaymentDetailClose(-1, 3, 3, 3, 3, -1));
                FragmentActivity requireActivity = detailFragment.requireActivity();
                // Finishing the activity closes the whole screen stack of that activity, not just
                // the current destination.
                requireActivity.finish();
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 5: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i6 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = detailFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Kind 5 launches point-use navigation without disabling the view or passing it
                // along.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PointUseNavigationCoroutine(detailFragment).collect(continuation));
                break;
            }
            case 6: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i7 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                // Kinds 6 and 7 only pass a radio id to the view model: R.id.selected_radio here,
                // R.id.unused_radio in kind 7; neither disables the view.
                detailFragment.getViewModel().checkCouponRadio(R.id.selected_radio);
                break;
            }
            case 7: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i8 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                detailFragment.getViewModel().checkCouponRadio(R.id.unused_radio);
                break;
            }
            case 8: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i9 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                PaymentDetailViewModel viewModel2 = detailFragment.getViewModel();
                viewModel2.getClass();
                // Same pattern as kind 2, applied to the coupon list: a null check, a direct
                // reload call, then the delayed re-enable.
                ReloadCouponListCoroutineKt.reloadCouponList(viewModel2);
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 9: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i10 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                // Kinds 9, 11 and the default branch each navigate by action id inside the same
                // 300 ms guard, so a double tap does not request the navigation twice.
                NavHostFragment.findNavController(detailFragment).navigate(R.id.action_payment_detail_to_credit_card_registration);
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 10: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i11 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                // Kind 10 asks the view model to reload the saved credit cards, guarded like the
                // other reload kinds.
                detailFragment.getViewModel().reloadCreditCards();
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 11: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i12 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                NavHostFragment.findNavController(detailFragment).navigate(R.id.action_payment_detail_to_point_explain);
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
            case 12: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i13 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = detailFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Kind 12 passes the view into navigateToUsePoint and, like kinds 0 and 1, has no
                // 300 ms guard here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UsePointNavigationJobKt.navigateToUsePoint(detailFragment, view, continuation));
                break;
            }
            default: {
                PaymentDetailFragment detailFragment = this.fragment;
                int i14 = PaymentDetailFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                view.setEnabled(false);
                // Every kind above 12, and any negative kind, lands here and opens the reset-point
                // screen.
                NavHostFragment.findNavController(detailFragment).navigate(R.id.action_payment_detail_to_reset_point);
                view.postDelayed(() -> view.setEnabled(true), 300);
                break;
            }
        }
    }
}
