/*
 * Holds an optional count; Moshi maps it through its generated adapter, and Parcels carry it as a
 * flag followed by an optional int.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VoteResponseVoteResultRow(
  @Json(name = "count")
  public val count: Int? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    // A null count writes only the 0 flag and no value.
    if (count == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The 1 flag is followed by the int; createFromParcel reads the flag and then, only if it is
      // not 0, the value.
      out.writeInt(count)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VoteResponseVoteResultRow> = VoteResultRowCreator()
  }

  public class VoteResultRowCreator : Parcelable.Creator<VoteResponseVoteResultRow> {
    override fun createFromParcel(parcel: Parcel): VoteResponseVoteResultRow =
        VoteResponseVoteResultRow(if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      })

    override fun newArray(size: Int): Array<VoteResponseVoteResultRow?> = arrayOfNulls(size)
  }
}
