/*
 * A parcelable Moshi error body with a single optional LuxuryStatus that is null when absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AppError(
    @Json(name = "status") val status: LuxuryStatus? = null
) : Parcelable
