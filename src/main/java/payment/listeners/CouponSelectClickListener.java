package payment.listeners;

import android.view.View;

import views.ViewRunnable;
import bundles.BundleKt;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.payment.model.CouponItemData;
import jp.co.syvarel.payment.ui.PaymentDetailFragment;
import jp.co.syvarel.payment.ui.PaymentDetailViewModel;
import jp.co.syvarel.payment.ui.model.CouponRequest;
import tuples.Pair;
import navigation.NavController;
import navhost.CursorQueries;
import support.NavActions;
import runtime.Intrinsics;

/**
 * Opens coupon selection for one coupon row of a multiple-coupon list.
 */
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
        // The view is disabled first so a double tap cannot push the select coupon screen twice.
        view.setEnabled(false);
        NavController navController = CursorQueries.findNavController(detailFragment);
        Pair[] pairArr = new Pair[1];
        // The cast requires a MultipleCouponListState. Any other CouponListState throws
        // ClassCastException.
        CouponRequest request = new CouponRequest(((PaymentDetailViewModel.CouponListState.MultipleCouponListState) state).couponList, this.couponItem);
        // Renaming this key breaks any reader that looks the request up as "couponRequest".
        pairArr[0] = new Pair("couponRequest", request);
        NavActions.navigate(navController, R.id.action_payment_detail_to_select_coupon, BundleKt.bundleOf(pairArr), 4);
        view.postDelayed(new ViewRunnable(view, 19), 300);
    }
}
