/*
 * Banner UI variants whose JSON strings come from each constant's @Json name, with generateAdapter
 * false leaving the mapping to Moshi's built-in enum handling.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
enum class BannerUiType(
    private val `value`: String
) {
  @Json(
      name = "default"
  )
  DEFAULT("default"),
  @Json(
      name = "anpanman_club"
  )
  ANPANMAN_CLUB("anpanman_club")
}
