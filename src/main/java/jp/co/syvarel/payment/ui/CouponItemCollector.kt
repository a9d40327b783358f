/*
 * Collects a flow of coupon items and, for each non-null item, makes the other-coupon segment of
 * the payment detail screen visible and sets its click handler to a CouponSelectClickListener
 * built from the fragment, the coupon list state and that item.
 */
package jp.co.syvarel.payment.ui

import android.view.View
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.payment.model.CouponItemData
import kotlinx.coroutines.flow.FlowCollector
import payment.listeners.CouponSelectClickListener

internal class CouponItemCollector<T>(
    private val binding: FragmentPaymentDetailBinding,
    private val fragment: PaymentDetailFragment,
    private val listener: PaymentDetailViewModel.CouponListState,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val data: CouponItemData? = value as CouponItemData?) {
            // A null emission changes nothing, so the segment keeps its earlier visibility and
            // click handler.
            null -> Unit
            else -> {
                binding.coupon.segmentOtherCouponUse.apply {
                    visibility = View.VISIBLE
                    // Each non-null emission replaces the previous handler, so a click uses the
                    // latest emitted item.
                    setOnClickListener(
                        CouponSelectClickListener(
                            fragment,
                            listener,
                            data,
                        )
                    )
                }
            }
        }
    }
}
