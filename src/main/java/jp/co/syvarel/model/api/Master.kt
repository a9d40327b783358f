package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * Every field is required: the paired adapter throws when a key is missing or null. Each
 * store_version key carries its own LocalDateTime.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Master(
    @Json(name = "brand_version")
    val brandVersion: LocalDateTime,

    @Json(name = "store_version")
    val storeVersion: Map<String, LocalDateTime>,

    @Json(name = "store_tag_version")
    val storeTagVersion: LocalDateTime,

    @Json(name = "area_version")
    val areaVersion: LocalDateTime,

    @Json(name = "coupon_category_version")
    val couponCategoryVersion: LocalDateTime,

    @Json(name = "service_menu_version")
    val serviceMenuVersion: LocalDateTime,

    @Json(name = "splash_version")
    val splashVersion: LocalDateTime
) : Parcelable
