/*
 * Pairs a list of brand entries with a ResultNumberProperties object under brandResultRow. Both
 * keys are required when read from JSON, and the list may be empty.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BrandResponse(
    @Json(name = "brand")
    val brand: List<BrandProperties>,
    @Json(name = "brandResultRow")
    val brandResultRow: ResultNumberProperties
) : Parcelable
