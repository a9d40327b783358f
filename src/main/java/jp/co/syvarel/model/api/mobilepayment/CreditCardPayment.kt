/*
 * Describes one credit-card mobile-payment request body and checks it on construction, so every
 * instance, including one built by CreditCardPaymentJsonAdapter, has a non-empty orderId and a
 * pointType that is null or one of three codes. The JSON names cardHolderHomePhoneCountry and
 * cardHolderHomePhoneNumber map to the properties phoneCountry and phone.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardPayment(
    @Json(name = "orderId")
    val orderId: String,

    @Json(name = "cardId")
    val cardId: String?,

    @Json(name = "mdkToken")
    val mdkToken: String?,

    @Json(name = "pointType")
    val pointType: String?,

    @Json(name = "redemptionPointQuantity")
    val redemptionPointQuantity: Int?,

    @Json(name = "rPointRedemptionId")
    val rPointRedemptionId: String?,

    @Json(name = "tPointMemberNumber")
    val tPointMemberNumber: String?,

    @Json(name = "usePointType")
    val usePointType: String?,

    @Json(name = "couponId")
    val couponId: String?,

    @Json(name = "couponName")
    val couponName: String?,

    @Json(name = "isUsedCoupon")
    val isUsedCoupon: Boolean?,

    @Json(name = "couponDisplayType")
    val couponDisplayType: String?,

    @Json(name = "couponDiscountRate")
    val couponDiscountRate: Int?,

    @Json(name = "couponDiscountPrice")
    val couponDiscountPrice: Int?,

    @Json(name = "expiredDate")
    val expiredDate: String?,

    @Json(name = "releaseDate")
    val releaseDate: String?,

    @Json(name = "nextAvailableDays")
    val nextAvailableDays: Int?,

    @Json(name = "cardHolderHomePhoneCountry")
    val phoneCountry: String?,

    @Json(name = "cardHolderHomePhoneNumber")
    val phone: String?,

    @Json(name = "cardHolderEmail")
    val cardHolderEmail: String?
) {

init {
    // Only emptiness is checked: a blank value such as " " passes, while "" throws
    // IllegalArgumentException.
    require(orderId.isNotEmpty()) { "'orderId' parameter must be set to non-empty value." }

    // A null pointType skips the check, so leaving points unused stays valid; the comparison is
    // case-sensitive, so "t_point" is rejected.
    if (pointType != null) {
        require(pointType == "T_POINT" || pointType == "D_POINT" || pointType == "R_POINT") {
            "'pointType' parameter must be one of 'T_POINT', 'D_POINT' or 'R_POINT'."
        }
    }
}

}
