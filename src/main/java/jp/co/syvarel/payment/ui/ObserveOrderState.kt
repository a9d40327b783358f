/*
 * Collects the view model's order state flow for as long as the calling coroutine runs, and
 * redraws the payment detail screen for each state it emits. Idle and loaded states show the
 * amount, payment method, confirmation and pay views and hide the error frame. A loaded state also
 * fills in the shop name and brand logo, and may start the coupon load. A failed state turns the
 * error into a caption, swaps the form for the error frame and close button, and hides the coupon,
 * point and shop sections. Any other state leaves the views as they are.
 */
package jp.co.syvarel.payment.ui

import android.net.Uri
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import jp.co.syvarel.payment.databinding.FragmentPaymentDetailBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.exception.MobilePaymentException
import jp.co.syvarel.payment.model.MobilePaymentErrorReason
import kotlinx.coroutines.flow.collect
import java.io.IOException

// Switches the screen between the order details and the error frame as the order state changes.
internal suspend fun observeOrderState(fragment: PaymentDetailFragment, binding: FragmentPaymentDetailBinding): Unit = fragment.viewModel.orderStateFlow.collect { state ->
    if (state is PaymentDetailViewModel.OrderState.OrderIdleState) {
        // Idle sets the same visibilities as the loaded branch but leaves the shop name, logo and
        // coupons untouched.
        binding.errorFrame.isVisible = false

        binding.amount.root.isVisible = true
        binding.paymentMethod.root.isVisible = true
        binding.confirmation.isVisible = true
        binding.pay.isVisible = true
        binding.close.isVisible = false
    } else if (state is PaymentDetailViewModel.OrderState.OrderLoadedState) {
        // Coupons are only requested once, while the list is still empty.
        fragment.viewModel.takeIf {
            // takeIf yields null when the coupon list is in any other state, so the safe call
            // skips loadCouponList. The check reads mutableViewState at the moment this order
            // state is handled.
            it.mutableViewState.value.couponListState is PaymentDetailViewModel.CouponListState.EmptyCouponListState
        }?.loadCouponList()

        binding.orderShop.shopName.text = state.shopName
        with(state.brandImage) {
            if (this != null) {
                // Picasso loads the logo into the ImageView asynchronously and shows the error
                // brand drawable if loading fails. The null callback means no success or failure
                // is reported back here.
                val request = Picasso.get().load(Uri.parse(smallLogoUrl))
                request.error(R.drawable.ic_error_brand)
                request.into(binding.orderShop.brandLogo, null)
            } else {
                // With no brand image, the default drawable is set directly, replacing any logo
                // shown earlier.
                binding.orderShop.brandLogo.setImageResource(R.drawable.ic_default_brand)
            }
        }

        binding.errorFrame.isVisible = false
        binding.amount.root.isVisible = true
        binding.paymentMethod.root.isVisible = true
        binding.confirmation.isVisible = true
        binding.pay.isVisible = true
        binding.close.isVisible = false
    } else if (state is PaymentDetailViewModel.OrderState.OrderFailedState) {
        val error = state.error
        // Only a MobilePaymentException yields a reason, parsed from its reason value by
        // fromValue. Any other error gives null and falls through to the cause check below.
        val reason = (error as? MobilePaymentException)?.let { MobilePaymentErrorReason.fromValue(it.reason) }
        val message = reason?.let {
            // This when is used as an expression, so it must cover every Known entry plus Unknown.
            // A newly added reason will not compile until it gets a caption here. Several reasons
            // share the same caption text.
            when (it) {
                MobilePaymentErrorReason.Known.PAYMENT_POINT_FAILURE,
                MobilePaymentErrorReason.Known.PAYMENT_CARD_FAILURE,
                MobilePaymentErrorReason.Known.PAYMENT_REFUND_IN_PROGRESS -> {
                    "返金できませんでした。\n決済履歴からお支払い状況をご確認ください。"
                }
                MobilePaymentErrorReason.Known.POINT_BAD_REQUEST,
                MobilePaymentErrorReason.Known.POINT_QUANTITY_INVALID,
                MobilePaymentErrorReason.Known.POINT_TYPE_REQUIRED,
                MobilePaymentErrorReason.Known.PAYMENT_MDK_TOKEN_INVALID,
                MobilePaymentErrorReason.Known.PAYMENT_CARD_ID_REQUIRED -> {
                    "システム上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.PAYMENT_R_POINT_REDEMPTION_ID_REQUIRED,
                MobilePaymentErrorReason.Known.PAYMENT_R_POINT_REDEMPTION_QUANTITY_REQUIRED,
                MobilePaymentErrorReason.Known.RETURN_TYPE_INVALID,
                MobilePaymentErrorReason.Known.HEADER_INVALID -> {
                    "アプリケーション上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.TIMEOUT -> {
                    "通信に失敗しました。\n画面を閉じて通信環境をご確認ください。"
                }
                MobilePaymentErrorReason.Known.MAINTENANCE -> {
                    "メンテナンス中です。\n画面を閉じて、しばらく時間をおいてから再度お試しください。"
                }
                MobilePaymentErrorReason.Known.ORDER_EXPIRED -> {
                    "有効期限切れのQRコードを読み込みました。\n卓上タブレットで再度QRコードを作成し、再度読み取りを行ってください。"
                }
                MobilePaymentErrorReason.Known.ORDER_PROCESSING -> {
                    "支払い処理中のためQRは読み込みできません。\n" +
                        "卓上タブレットで再度QRコードを作成し、\n再度読み取りを行ってください。"
                }
                MobilePaymentErrorReason.Known.ORDER_NOT_UNSETTLED,
                MobilePaymentErrorReason.Known.ORDER_FAILED,
                MobilePaymentErrorReason.Known.ORDER_LOCKED -> {
                    "システム上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.ORDER_NOT_FOUND,
                MobilePaymentErrorReason.Known.ORDER_NOT_EXIST -> {
                    "存在しない注文を読み込みました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.ORDER_USED -> {
                    "決済済みの注文が読み込まれました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.PAYMENT_SYSTEM_ERROR -> {
                    "決済システム上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.POINT_SYSTEM_ERROR -> {
                    "ポイントシステム上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.SYSTEM_ERROR -> {
                    "システム上でエラーが発生しました。\n画面を閉じてください。"
                }
                MobilePaymentErrorReason.Known.UNAUTHORIZED -> {
                    "画面を閉じて再ログインを行ってください。"
                }
                MobilePaymentErrorReason.Known.ORDER_SETTLED -> {
                    "すでにお支払い済みです。\nありがとうございました。\nまたのご来店をお待ちしております。"
                }
                is MobilePaymentErrorReason.Unknown -> {
                    "システム上でエラーが発生しました。\n画面を閉じてください。"
                }
            }
        } ?: if (error.cause is IOException) {
            // This branch runs only when reason is null. For example, a plain exception whose
            // cause is an IOException gets the network error string, and any other cause,
            // including null, gets the general error string.
            fragment.getString(R.string.payment_detail_label_error_message_network_error)
        } else {
            fragment.getString(R.string.payment_detail_label_error_message_general_error)
        }

        // The title is always the same resource, and only the caption changes with the error.
        binding.detailView.text = fragment.getString(R.string.payment_detail_label_error_title)
        binding.captionView.text = message

        // These visibilities are the exact inverse of the idle and loaded branches, leaving only
        // the error frame and close button shown.
        binding.errorFrame.isVisible = true
        binding.amount.root.isVisible = false
        binding.paymentMethod.root.isVisible = false
        binding.confirmation.isVisible = false
        binding.pay.isVisible = false
        binding.close.isVisible = true

        // These three sections are hidden only here. Neither the idle nor the loaded branch sets
        // them visible again, so they stay hidden if a later state arrives.
        binding.coupon.root.isVisible = false
        binding.pointService.root.isVisible = false
        binding.orderShop.root.isVisible = false
    }
}
