/*
 * Holds the required "status" string parsed from JSON, and is Parcelable through Parcelize.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthCheck(
        @Json(name = "status")
        val status: String
) : Parcelable
