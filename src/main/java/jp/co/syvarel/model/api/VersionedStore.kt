/*
 * Parcelable record that pairs a LocalDateTime version with a list of Store, mapped to JSON
 * "version" and "list" by VersionedStoreJsonAdapter.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedStore(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: List<Store>
) : Parcelable
