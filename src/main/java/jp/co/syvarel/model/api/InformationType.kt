/*
 * Ten kinds of information item. With generateAdapter = false, conversion uses Moshi's standard
 * enum adapter, which matches constants by their @Json names and rejects any other string.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class InformationType(private val value: String) {
    @Json(name = "information")
    INFORMATION("information"),

    @Json(name = "link")
    LINK("link"),

    @Json(name = "fair")
    FAIR("fair"),

    @Json(name = "campaign")
    CAMPAIGN("campaign"),

    @Json(name = "normal")
    NORMAL("normal"),

    @Json(name = "weather")
    WEATHER("weather"),

    @Json(name = "birthday")
    BIRTHDAY("birthday"),

    @Json(name = "slump")
    SLUMP("slump"),

    @Json(name = "area")
    AREA("area"),

    @Json(name = "hours")
    HOURS("hours");
}
