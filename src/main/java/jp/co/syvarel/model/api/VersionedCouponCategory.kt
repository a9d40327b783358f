/*
 * Parcelable record of a LocalDateTime version and string-keyed lists of CouponCategoryWithOrder,
 * which Moshi reads and writes through VersionedCouponCategoryJsonAdapter.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedCouponCategory(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: Map<String, List<CouponCategoryWithOrder>>
) : Parcelable
