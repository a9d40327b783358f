package jp.co.syvarel.model.api

import android.os.Parcelable
import ef.Json
import ef.JsonClass
import kotlinx.parcelize.Parcelize
import xp.LocalDateTime

/**
 * Both properties are required and non-null; JSON missing either fails to parse.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedCouponCategory(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: Map<String, List<CouponCategoryWithOrder>>
) : Parcelable
