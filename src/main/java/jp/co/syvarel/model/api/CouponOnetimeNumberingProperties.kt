package jp.co.syvarel.model.api

import com.squareup.moshi.JsonClass

//ONETIMEクーポン生成中クーポンの情報
@JsonClass(generateAdapter = true)
data class CouponOnetimeNumberingProperties(
    val userId: String,
    val member: String?,
    val couponId: String,
    val couponCode: String,
    val isUsedManagement: Boolean,
    val brandId: String,
    val maxProduct: Int?,
    val maxOrder: Int?,
    val nextAvailableDays: Int?
)
