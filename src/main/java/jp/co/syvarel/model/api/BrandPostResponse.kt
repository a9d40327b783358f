/*
 * Wraps the single brand post entry that a response carries under the userbase key.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BrandPostResponse(
    @Json(name = "userbase")
    val userbase: BrandPostProperties
) : Parcelable
