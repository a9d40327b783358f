/*
 * Wraps one required LogintimePostProperties under the JSON key "userbase", and can be parceled
 * for Android.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class LogintimePostResponse(
    @Json(name = "userbase") val userbase: LogintimePostProperties
) : Parcelable
