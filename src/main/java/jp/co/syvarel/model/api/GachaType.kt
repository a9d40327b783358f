/*
 * Lists two gacha kinds. Moshi reads and writes each by the lowercase string in its @Json name.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GachaType(private val value: String) {
    @Json(name = "grade")
    GRADE("grade"),
    @Json(name = "omikuji")
    OMIKUJI("omikuji")
}
