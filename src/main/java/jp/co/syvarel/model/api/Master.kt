package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import xp.f_2

/**
 * Every field is required: the paired adapter throws when a key is missing or null. Each
 * store_version key carries its own f_2.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Master(
    @Json(name = "brand_version")
    val brandVersion: f_2,

    @Json(name = "store_version")
    val storeVersion: Map<String, f_2>,

    @Json(name = "store_tag_version")
    val storeTagVersion: f_2,

    @Json(name = "area_version")
    val areaVersion: f_2,

    @Json(name = "coupon_category_version")
    val couponCategoryVersion: f_2,

    @Json(name = "service_menu_version")
    val serviceMenuVersion: f_2,

    @Json(name = "splash_version")
    val splashVersion: f_2
) : Parcelable
