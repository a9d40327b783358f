/*
 * Inside and outside target values. Unlike the other enums here, its value property is public.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class InformationTarget(public val value: String) {
    @Json(name = "inside")
    INSIDE("inside"),

    @Json(name = "outside")
    OUTSIDE("outside");
}
