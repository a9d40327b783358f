/*
 * Holds one completed payment's details as sent in JSON. Every property except transactionNumber
 * uses its own name as its JSON key; transactionNumber is read from veritransCustTxn. With
 * generateAdapter, the non-nullable properties must be present and non-null for parsing to
 * succeed. These are brandType, branchName, amount, paymentId, grantPlanSkPointQuantity,
 * skPointReflectionStatus, paymentDatetime, isFullDiscount and calculatedAmount. paymentDatetime
 * is kept as a raw String, and no date parsing happens here.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(

    @Json(name = "brandType")
    val brandType: String,

    @Json(name = "branchName")
    val branchName: String,

    @Json(name = "amount")
    val amount: Int,

    @Json(name = "paymentId")
    val paymentId: String,

    @Json(name = "cardNumber")
    val cardNumber: String?,

    @Json(name = "cardBrand")
    val cardBrand: String?,

    @Json(name = "veritransCustTxn")
    val transactionNumber: String?,

    @Json(name = "pointType")
    val pointType: String?,

    @Json(name = "grantPointQuantity")
    val grantPointQuantity: Int?,

    @Json(name = "redemptionPointQuantity")
    val redemptionPointQuantity: Int?,

    @Json(name = "grantPlanSkPointQuantity")
    val grantPlanSkPointQuantity: Int,

    @Json(name = "redemptionSkPointQuantity")
    val redemptionSkPointQuantity: Int?,

    @Json(name = "skPointReflectionStatus")
    val skPointReflectionStatus: String,

    @Json(name = "onetimeBarcodeId")
    val onetimeBarcodeId: String?,

    @Json(name = "paymentDatetime")
    val paymentDatetime: String,

    @Json(name = "calculatedCouponDiscountPrice")
    val calculatedCouponDiscountPrice: Int?,

    @Json(name = "isFullDiscount")
    val isFullDiscount: Boolean,

    @Json(name = "servicePrice")
    val servicePrice: Int?,

    @Json(name = "amountWithoutTax")
    val amountWithoutTax: Int?,

    @Json(name = "calculatedAmount")
    val calculatedAmount: Int,

    @Json(name = "usePointType")
    val usePointType: String?

)
