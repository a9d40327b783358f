/*
 * Five push-target options. Moshi maps each constant to and from the lower-case string in its
 * @Json name, such as "none" or "area".
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class InformationPushTargetOption(private val value: String) {
    @Json(name = "none")
    NONE("none"),

    @Json(name = "birth")
    BIRTH("birth"),

    @Json(name = "gender")
    GENDER("gender"),

    @Json(name = "children")
    CHILDREN("children"),

    @Json(name = "area")
    AREA("area");
}
