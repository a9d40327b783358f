/*
 * Lists three rarity grades whose JSON names and value strings equal their constant names.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OnedayRarity(val value: String) {
    @Json(name = "SR")
    SR("SR"),

    @Json(name = "R")
    R("R"),

    @Json(name = "C")
    C("C")
}
