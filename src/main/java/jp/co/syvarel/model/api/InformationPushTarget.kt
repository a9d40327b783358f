/*
 * Two push-target values, which Moshi reads and writes as "all" and "brand" through their @Json
 * names.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class InformationPushTarget(private val value: String) {
    @Json(name = "all")
    ALL("all"),

    @Json(name = "brand")
    BRAND("brand");
}
