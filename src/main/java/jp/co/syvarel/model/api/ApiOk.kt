/*
 * A parcelable Moshi model with one required status string that has no default value.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ApiOk(
    @Json(name = "status") val status: String
) : Parcelable
