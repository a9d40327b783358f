package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * All seven fields are required. Parcelize must be able to write every property type, LocalDateTime and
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
    val createdate: LocalDateTime,
    @Json(name = "updatedate")
    val updatedate: LocalDateTime,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "value")
    val value: BoolType
) : Parcelable
