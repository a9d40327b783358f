/*
 * Holds the brand master list together with its version timestamp. In the parcel, the version
 * comes first as a Serializable, then the entry count, then each Brand's own parcel data.
 * VersionedBrandCreator reads these back in the same order through Brand.CREATOR.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * ブランドマスター
 */
@JsonClass(generateAdapter = true)
data class VersionedBrand(
    @param:Json(name = "version") val version: LocalDateTime,
    @param:Json(name = "list") val list: List<Brand>
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flag: Int) {
    // The version must be written first, because the creator reads a Serializable first and casts
    // it to LocalDateTime.
    out.writeSerializable(this.version)
    out.writeInt(this.list.size)
    this.list.forEach { it.writeToParcel(out, flag) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VersionedBrand> = VersionedBrandCreator()
  }

  class VersionedBrandCreator : Parcelable.Creator<VersionedBrand> {
    override fun createFromParcel(source: Parcel): VersionedBrand {
      // A parcel whose first item is not a LocalDateTime fails this cast with ClassCastException.
      val version: LocalDateTime = source.readSerializable() as LocalDateTime
      val listSize = source.readInt()
      val list = ArrayList<Brand>(listSize)
      repeat(listSize) {
        // Each call reads one Brand from the current parcel position, so the loop consumes exactly
        // listSize entries.
        list.add(Brand.CREATOR.createFromParcel(source))
      }
      return VersionedBrand(
          version = version,
          list = list
      )
    }

    override fun newArray(size: Int): Array<VersionedBrand?> = arrayOfNulls(size)
  }
}
