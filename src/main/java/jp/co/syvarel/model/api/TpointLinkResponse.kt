/*
 * Holds the five string fields of a link response under their JSON keys and lets the value travel
 * in an Android Parcel. writeToParcel and CREATOR must use the same field order, because a Parcel
 * is read back by position.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TpointLinkResponse (
  @Json(name = "status") val status: String,
  @Json(name = "status_err") val statusErr: String,
  @Json(name = "tlsc") val tlsc: String,
  @Json(name = "mem_id") val memId: String,
  @Json(name = "yobi") val yobi: String,
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(status)
    out.writeString(statusErr)
    out.writeString(tlsc)
    out.writeString(memId)
    out.writeString(yobi)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TpointLinkResponse> = object : Parcelable.Creator<TpointLinkResponse> {
      // Each field was non-null when written, so these !! checks fail only if the parcel was
      // written by other code or in a different order.
      override fun createFromParcel(parcel: Parcel) =
          TpointLinkResponse(
              status = parcel.readString()!!,
              statusErr = parcel.readString()!!,
              tlsc = parcel.readString()!!,
              memId = parcel.readString()!!,
              yobi = parcel.readString()!!,
          )
      override fun newArray(size: Int): Array<TpointLinkResponse?> = arrayOfNulls(size)
    }
  }
}
