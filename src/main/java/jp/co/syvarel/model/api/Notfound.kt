/*
 * Wraps one required message string, read from the JSON key message and parcelable on Android.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Notfound(
    @Json(name = "message") val message: String
) : Parcelable
