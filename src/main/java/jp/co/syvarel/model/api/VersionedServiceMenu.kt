/*
 * Parcelable pair of a LocalDateTime version and a list of ServiceMenu, mapped to the JSON keys
 * "version" and "list".
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedServiceMenu(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: List<ServiceMenu>
) : Parcelable
