/*
 * Holds the area master list together with its version timestamp. In the parcel, the version comes
 * first as a Serializable, then the entry count as an Int, then each Area's own parcel data.
 * VersionedAreaCreator reads these back in that same order.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * エリアマスター
 */
@JsonClass(generateAdapter = true)
data class VersionedArea(
    @param:Json(name = "version") val version: LocalDateTime,
    @param:Json(name = "list") val list: List<Area>
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flag: Int) {
    // LocalDateTime goes into the parcel as a Serializable object. The creator casts it back, so
    // no other type may be written first.
    out.writeSerializable(this.version)
    // The count must come before the entries, because the creator reads it to know how many Area
    // records follow.
    out.writeInt(this.list.size)
    this.list.forEach { it.writeToParcel(out, flag) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VersionedArea> = VersionedAreaCreator()
  }

  class VersionedAreaCreator : Parcelable.Creator<VersionedArea> {
    override fun createFromParcel(source: Parcel): VersionedArea {
      val version: LocalDateTime = source.readSerializable() as LocalDateTime
      val listSize = source.readInt()
      val list = ArrayList<Area>(listSize)
      repeat(listSize) {
        // parcelableCreator looks up Area's CREATOR. Each call consumes one Area's data from the
        // shared parcel position.
        list.add(parcelableCreator<Area>().createFromParcel(source))
      }
      return VersionedArea(
          version = version,
          list = list
      )
    }

    override fun newArray(size: Int): Array<VersionedArea?> = arrayOfNulls(size)
  }
}
