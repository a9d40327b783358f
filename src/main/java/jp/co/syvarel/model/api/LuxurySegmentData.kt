/*
 * Holds one segment record from a JSON API reply. Every field is an optional string that defaults
 * to null. Moshi maps the named keys onto it, and Parcelize lets it travel in a Parcel.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LuxurySegmentData(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "couponId")
    val couponId: String? = null,

    @Json(name = "informationId")
    val informationId: String? = null,

    @Json(name = "expiredDate")
    val expiredDate: String? = null,

    @Json(name = "created_at")
    val created_at: String? = null,

    @Json(name = "updated_at")
    val updated_at: String? = null) : Parcelable
