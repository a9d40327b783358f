/*
 * Carries the charge, point and coupon figures returned for an order. Only amount is non-null;
 * every other field is optional. Unlike CalculationRequest, nothing is validated on construction,
 * so each point code holds whatever string the JSON contained.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds CalculationResponseJsonAdapter by this class's name and calls its Moshi constructor,
 * so both class names must stay in step.
 */
@JsonClass(generateAdapter = true)
data class CalculationResponse(
    /**
     * 請求額
     */
    @Json(name = "amount")
    val amount: Int,

    /**
     * ポイント種別
     * - T_POINT: T-POINT
     * - D_POINT: dポイント
     * - R_POINT: Rポイント
     */
    @Json(name = "pointType")
    val pointType: String?,

    /**
     * 付与ポイント量
     * この注文によって付与されるポイント量
     */
    @Json(name = "grantPointQuantity")
    val grantPointQuantity: Int?,

    /**
     * 利用ポイント量
     */
    @Json(name = "redemptionPointQuantity")
    val redemptionPointQuantity: Int?,

    /**
     * 付与SKポイント量
     * この注文によって付与されるSKポイント量
     */
    @Json(name = "grantPlanSkPointQuantity")
    val grantPlanSkPointQuantity: Int?,

    /**
     * 利用ポイント種別
     * - T_POINT: T-POINT
     * - D_POINT: dポイント
     * - R_POINT: Rポイント
     * - SK_POINT: SKPポイント
     */
    @Json(name = "usePointType")
    val usePointType: String?,

    /**
     * クーポン割引額
     */
    @Json(name = "calculatedCouponDiscountPrice")
    val calculatedCouponDiscountPrice: Int?,

    /**
     *  全額クーポンフラグ
     */
    @Json(name = "isFullDiscount")
    val isFullDiscount: Boolean?,

    /**
     * クーポン超過フラグ
     */
    @Json(name = "isOverCouponDiscountPrice")
    val isOverCouponDiscountPrice: Boolean?,

    /**
     * サービス料金
     */
    @Json(name = "servicePrice")
    val servicePrice: Int?,
    /**
    税抜商品代金
     */
    @Json(name = "amountWithoutTax")
    val amountWithoutTax: Int?,

    @Json(name = "calculatedAmount")
    val calculatedAmount: Int?,

)
