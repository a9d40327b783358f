/*
 * Holds a login time, an update time and a user id, each optional with a null default, for Moshi
 * JSON conversion and Android parceling.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class LogintimePostProperties(
    @Json(name = "logintime") val logintime: LocalDateTime? = null,
    @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
    @Json(name = "userId") val userId: String? = null
) : Parcelable
