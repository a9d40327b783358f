/*
 * Holds a versioned list of store tags that Moshi maps from a JSON object with "version" and
 * "list" keys, and that Android can pass in a Parcel. In the parcel, the version goes first as a
 * Serializable, then the tag count, then each tag as StoreTag writes itself. createFromParcel
 * reads these three parts back in the same order, so the two methods must change together.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class VersionedStoreTag(
    @Json(name = "version")
    val version: LocalDateTime,
    @Json(name = "list")
    val list: List<StoreTag>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeSerializable(version)
        // Tag count first, then each tag in its own parcel form
        p0.writeInt(list.size)
        for (tag in list) {
            tag.writeToParcel(p0, p1)
        }
    }

    companion object CREATOR : Parcelable.Creator<VersionedStoreTag> {
        override fun createFromParcel(p0: Parcel): VersionedStoreTag {
            // Throws ClassCastException if the Serializable at this position is not a LocalDateTime.
            val version = p0.readSerializable() as LocalDateTime
            // The count written by writeToParcel sizes the list and bounds the loop, so a count of
            // 0 gives an empty list and reads no StoreTag at all.
            val size = p0.readInt()
            val list = ArrayList<StoreTag>(size)
            for (i in 0 until size) {
                list.add(StoreTag.CREATOR.createFromParcel(p0))
            }
            return VersionedStoreTag(
                version,
                list
            )
        }

        override fun newArray(p0: Int): Array<VersionedStoreTag?> {
            return arrayOfNulls(p0)
        }

    }
}
