/*
 * Wraps an optional member type result row, which defaults to null when the JSON leaves it out.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MemberNumberResponse(
    @Json(name = "memberTypeResultRow")
    val memberTypeResultRow: ResultNumberProperties? = null
) : Parcelable
