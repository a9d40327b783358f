/*
 * Opens the coupon selection screen when a coupon row on the payment detail screen is tapped. The
 * tapped coupon and the full coupon list from the multiple-coupon state travel together as one
 * CouponRequest, stored under the bundle key couponRequest in the navigation arguments.
 */
package payment.listeners;

import android.view.View;

import androidx.core.os.BundleKt;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.payment.model.CouponItemData;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import jp.co.syvarel.payment.ui.PaymentDetailViewModel;
import jp.co.syvarel.payment.ui.model.CouponRequest;
import kotlin.Pair;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CouponSelectClickListener implements View.OnClickListener {

    public final PaymentDetailFragment fragment;

    public final PaymentDetailViewModel.CouponListState state;

    public final CouponItemData couponItem;

    public CouponSelectClickListener(PaymentDetailFragment paymentDetailFragment, PaymentDetailViewModel.CouponListState couponListState, CouponItemData couponItemData) {
        this.fragment = paymentDetailFragment;
        this.state = couponListState;
        this.couponItem = couponItemData;
    }

    @Override
    public final void onClick(View view) {
        PaymentDetailFragment detailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(detailFragment, "this$0");
        PaymentDetailViewModel.CouponListState state = this.state;
        Intrinsics.checkNotNullParameter(state, "$state");
        // Disabling before navigating means a second tap in the next 300 ms is ignored and cannot
        // push the selection screen twice.
        view.setEnabled(false);
        NavController navController = NavHostFragment.findNavController(detailFragment);
        Pair[] pairArr = new Pair[1];
        // The cast requires the state passed to the constructor to be the multiple-coupon variant;
        // any other CouponListState throws ClassCastException here, before any navigation happens.
        CouponRequest request = new CouponRequest(((PaymentDetailViewModel.CouponListState.MultipleCouponListState) state).getCouponList(), this.couponItem);
        pairArr[0] = new Pair("couponRequest", request);
        navController.navigate(R.id.action_payment_detail_to_select_coupon, BundleKt.bundleOf(pairArr));
        // Re-enabling is posted on the tapped view itself, so it runs 300 ms after the tap whether
        // or not navigation has finished.
        view.postDelayed(() -> view.setEnabled(true), 300);
    }
}
