/*
 * Wraps one required LogintimeGetProperties under the JSON key "logintime", and can be parceled
 * for Android.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class LogintimeGetResponse(
    @Json(name = "logintime") val logintime: LogintimeGetProperties
) : Parcelable
