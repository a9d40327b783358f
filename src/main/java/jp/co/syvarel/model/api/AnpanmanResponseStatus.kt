/*
 * Lists the status codes a response may carry. Each constant's @Json name is the JSON string Moshi
 * reads and writes for it, so a code outside this list fails parsing instead of mapping to a
 * constant.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AnpanmanResponseStatus(private val value: String) {

    @Json(name = "000")
    _000("000"),

    @Json(name = "100")
    _100("100"),

    @Json(name = "101")
    _101("101"),

    @Json(name = "102")
    _102("102"),

    @Json(name = "103")
    _103("103"),

    @Json(name = "104")
    _104("104"),

    @Json(name = "200")
    _200("200"),

    @Json(name = "201")
    _201("201"),

    @Json(name = "202")
    _202("202"),

    @Json(name = "203")
    _203("203"),

    @Json(name = "299")
    _299("299"),

    @Json(name = "900")
    _900("900"),

    @Json(name = "901")
    _901("901"),

    @Json(name = "999")
    _999("999");
}
