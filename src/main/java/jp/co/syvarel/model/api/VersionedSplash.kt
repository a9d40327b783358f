/*
 * Parcelable record of a LocalDateTime version and a list of Splash, serialized under "version"
 * and "list" by its Moshi adapter.
 */
package jp.co.syvarel.model.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedSplash(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: List<Splash>
) : Parcelable
