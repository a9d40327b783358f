package jp.co.syvarel.payment.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 決済サーバーが計算した金額とポイント。決済詳細画面の金額欄に表示する。
 */
@Parcelize
data class CalculatedAmount(
    val amount: Int,
    val pointType: String?,
    val grantPointQuantity: Int?,
    val redemptionPointQuantity: Int?,
    val calculatedAmount: Int?,
    val amountWithoutTax: Int?,
    val isFullDiscount: Boolean?,
    val grantPlanSkPointQuantity: Int?,
    val usePointType: String?,
    val calculatedCouponDiscountPrice: Int?,
    val isOverCouponDiscountPrice: Boolean?,
    val servicePrice: Int?,
) : Parcelable
