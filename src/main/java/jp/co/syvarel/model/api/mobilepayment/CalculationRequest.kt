/*
 * Holds the request for calculating an order's charge and checks its values on construction. Every
 * instance, including one built by CalculationRequestJsonAdapter, therefore has a non-empty
 * orderId and recognised point type codes.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the class named CalculationRequestJsonAdapter in
 * this package and calls its Moshi constructor, so renaming either class breaks the lookup.
 */
@JsonClass(generateAdapter = true)
data class CalculationRequest(
    /**
     * 注文管理ID
     */
    @Json(name = "orderId")
    val orderId: String,
    /**
     * ポイント種別
     * - T_POINT: T-POINT
     * - D_POINT: dポイント
     * - R_POINT: Rポイント
     */
    @Json(name = "pointType")
    val pointType: String?,
    /**
     * 利用ポイント量
     */
    @Json(name = "redemptionPointQuantity")
    val redemptionPointQuantity: Int?,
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
     * クーポンID
     */
    @Json(name = "couponId")
    val couponId: String?,
    /**
     * クーポン表示種別
     */
    @Json(name = "couponDisplayType")
    val couponDisplayType: String?,
    /**
     * 割引率
     */
    @Json(name = "couponDiscountRate")
    val couponDiscountRate: Int?,
    /**
     * 割引額
     */
    @Json(name = "couponDiscountPrice")
    val couponDiscountPrice: Int?,
) {

    init {
        // require throws IllegalArgumentException. An empty string fails here even though the JSON
        // adapter accepts it as a present value.
        require(orderId.isNotEmpty()) { "'orderId' parameter must be set to non-empty value." }

        // Null passes this check. SK_POINT is allowed for usePointType below but not here, so
        // pointType = "SK_POINT" throws. The coupon and quantity fields are not checked and accept
        // any Int.
        require(
            pointType == null ||
                    listOf(
                        "T_POINT",
                        "D_POINT",
                        "R_POINT"
                    ).contains(element = pointType)
        ) {
            "When using points only,'pointType' parameter must be one of 'T_POINT', 'D_POINT' or 'R_POINT'."
        }

        require(
            usePointType == null ||
                    listOf(
                        "T_POINT",
                        "D_POINT",
                        "R_POINT",
                        "SK_POINT"
                    ).contains(element = usePointType)
        ) {
            "When using points only,'usePointType' parameter must be one of 'T_POINT', 'D_POINT' or 'R_POINT' or 'SK_POINT'."
        }
    }
}
