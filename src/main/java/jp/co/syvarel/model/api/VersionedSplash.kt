package jp.co.syvarel.model.api

import android.os.Parcelable
import ef.Json
import ef.JsonClass
import kotlinx.parcelize.Parcelize
import xp.LocalDateTime

/**
 * "version" and "list" are both required; an empty "list" is accepted.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class VersionedSplash(
  @Json(name = "version")
  val version: LocalDateTime,
  @Json(name = "list")
  val list: List<Splash>
) : Parcelable
