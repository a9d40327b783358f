/*
 * Models a list of receipt histories for Moshi. Each history carries an amount, branch details,
 * register and receipt numbers, date and type strings, and an optional nested app payment.
 * Nullable Kotlin types mark the JSON fields that may be null or absent, while non-null ones must
 * be present and non-null when the adapters read them.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptHistoriesResponse(
    @Json(name = "histories") val histories: List<History>
) {
    /**
     * Dates and times are held as raw strings, so any parsing or formatting happens outside this
     * type. registerNum, receiptNum and slipNo may be null even though the branch fields are
     * required.
     */
    @JsonClass(generateAdapter = true)
    data class History(
        @Json(name = "calculatedAmount") val calculatedAmount: Int,
        @Json(name = "branchCode") val branchCode: String,
        @Json(name = "branchName") val branchName: String,
        @Json(name = "registerNum") val registerNum: Int?,
        @Json(name = "receiptNum") val receiptNum: Int?,
        @Json(name = "businessDate") val businessDate: String,
        @Json(name = "receiptType") val receiptType: String,
        @Json(name = "paymentDatetime") val paymentDatetime: String,
        @Json(name = "paymentStatusType") val paymentStatusType: String,
        @Json(name = "slipNo") val slipNo: String?,
        @Json(name = "appPay") val appPay: AppPay?
    ) {
        /**
         * Holds per-payment details. The point, card, coupon and tax fields are nullable, but
         * brandType, amount, paymentId, payType, isFullDiscount and isOverCouponDiscountPrice are
         * required.
         */
        @JsonClass(generateAdapter = true)
        data class AppPay(
            @Json(name = "brandType") val brandType: String,
            @Json(name = "amount") val amount: Int,
            @Json(name = "paymentId") val paymentId: String,
            @Json(name = "payType") val payType: String,
            @Json(name = "pointType") val pointType: String?,
            @Json(name = "grantPointQuantity") val grantPointQuantity: Int?,
            @Json(name = "redemptionPointQuantity") val redemptionPointQuantity: Int?,
            @Json(name = "grantPlanSkPointQuantity") val grantPlanSkPointQuantity: Int?,
            @Json(name = "skPointReflectionStatus") val skPointReflectionStatus: String?,
            @Json(name = "onetimeBarcodeId") val onetimeBarcodeId: String?,
            @Json(name = "cardNumber") val cardNumber: String?,
            @Json(name = "cardBrand") val cardBrand: String?,
            @Json(name = "veritransCustTxn") val veritransCustTxn: String?,
            @Json(name = "usePointType") val usePointType: String?,
            @Json(name = "couponId") val couponId: String?,
            @Json(name = "calculatedCouponDiscountPrice") val calculatedCouponDiscountPrice: Int?,
            @Json(name = "isFullDiscount") val isFullDiscount: Boolean,
            @Json(name = "isOverCouponDiscountPrice") val isOverCouponDiscountPrice: Boolean,
            @Json(name = "servicePrice") val servicePrice: Int?,
            @Json(name = "amountWithoutTax") val amountWithoutTax: Int?
        )
    }
}
