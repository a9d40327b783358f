/*
 * Wraps an optional list of SegmentForm entries under the JSON key contents, which defaults to
 * null when absent.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.android.parcel.Parcelize
@JsonClass(generateAdapter = true)
data class SegmentPostResponse(
    @Json(name = "contents")
    val contents: List<SegmentForm>? = null
) : Parcelable
