/*
 * Holds an optional VoteResponseProperties; Moshi maps it through its generated adapter, and
 * Android Parcels carry it with a leading presence flag.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VoteResponseVote(
  @Json(name = "items")
  public val items: VoteResponseProperties? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    val voteResponseProperties: VoteResponseProperties? = items
    if (voteResponseProperties == null) {
      // The 0/1 flag comes before the payload, and createFromParcel reads it in the same order.
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The nested object is written inline in the same parcel and is read back through
      // VoteResponseProperties.CREATOR.
      voteResponseProperties.writeToParcel(out, i)
    }
  }

  public companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android finds by that name.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<VoteResponseVote> = VoteCreator()
  }

  public class VoteCreator : Parcelable.Creator<VoteResponseVote> {
    override fun createFromParcel(parcel: Parcel): VoteResponseVote =
        VoteResponseVote(if (parcel.readInt() == 0) {
        null
      } else {
        VoteResponseProperties.CREATOR.createFromParcel(parcel)
      })

    override fun newArray(size: Int): Array<VoteResponseVote?> = arrayOfNulls(size)
  }
}
