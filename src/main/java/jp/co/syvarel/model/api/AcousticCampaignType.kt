/*
 * Maps the campaign type strings none, segment and geo in JSON to enum constants.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AcousticCampaignType(private val value: String) {
    @Json(name = "none")
    NONE("none"),

    @Json(name = "segment")
    SEGMENT("segment"),

    @Json(name = "geo")
    GEO("geo");
}
