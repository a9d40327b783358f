/*
 * Enum of campaign kinds whose JSON strings come from the @Json names, each equal to its value
 * property.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CampaignType(val value: String) {
    @Json(name = "gacha")
    GACHA("gacha"),
    @Json(name = "election")
    ELECTION("election"),
    @Json(name = "vs")
    VS("vs");
}
