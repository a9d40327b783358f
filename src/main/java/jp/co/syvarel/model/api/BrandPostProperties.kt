/*
 * Holds one brand post entry that its generated adapter reads from JSON. All three fields are
 * required, and the entry can be passed through Android parcels.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class BrandPostProperties(
    @Json(name = "brand")
    val brand: String,
    @Json(name = "updatedate")
    val updatedate: LocalDateTime,
    @Json(name = "userId")
    val userId: String
) : Parcelable
