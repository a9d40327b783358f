package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import xp.f_2

/**
 * All seven fields are required. Parcelize must be able to write every property type, f_2 and
 * BoolType included.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BrandProperties(
    @Json(name = "attributetype")
    val attributetype: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "contentattributetype")
    val contentattributetype: String,
    @Json(name = "createdate")
    val createdate: f_2,
    @Json(name = "updatedate")
    val updatedate: f_2,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "value")
    val value: BoolType
) : Parcelable
