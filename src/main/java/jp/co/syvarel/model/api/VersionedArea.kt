package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import xp.f_2

/**
 * エリアマスター
 */
@JsonClass(generateAdapter = true)
data class VersionedArea(
    @param:Json(name = "version") val version: f_2,
    @param:Json(name = "list") val list: List<Area>
) : Parcelable {
  override fun describeContents(): Int = 0
  /**
   * Layout: version as a serialized object, then the count, then each Area in order.
   * createFromParcel reads in this exact order, and an empty list writes only a zero count.
   */
  override fun writeToParcel(out: Parcel, flag: Int) {
    out.writeSerializable(this.version)
    out.writeInt(this.list.size)
    this.list.forEach { it.writeToParcel(out, flag) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VersionedArea> = VersionedAreaCreator()
  }

  class VersionedAreaCreator : Parcelable.Creator<VersionedArea> {
    override fun createFromParcel(source: Parcel): VersionedArea {
      val version: f_2 = source.readSerializable() as f_2
      val listSize = source.readInt()
      // A negative count makes this constructor throw IllegalArgumentException.
      val list = ArrayList<Area>(listSize)
      repeat(listSize) {
        list.add(Area.CREATOR.createFromParcel(source))
      }
      return VersionedArea(
          version = version,
          list = list
      )
    }

    override fun newArray(size: Int): Array<VersionedArea?> = arrayOfNulls(size)
  }
}
