/*
 * Holds the four string fields of an unlink response under their JSON keys and makes the value
 * Parcelable. The fields are written and read by position in one order: status, netId, memId,
 * yobi.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TpointUnlinkResponse (
  @Json(name = "status") val status: String,
  @Json(name = "net_id") val netId: String,
  @Json(name = "mem_id") val memId: String,
  @Json(name = "yobi") val yobi: String,
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(status)
    out.writeString(netId)
    out.writeString(memId)
    out.writeString(yobi)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TpointUnlinkResponse> = object : Parcelable.Creator<TpointUnlinkResponse> {
      // The !! relies on writeToParcel having stored a non-null string in each slot, and
      // reordering either side would swap field values.
      override fun createFromParcel(parcel: Parcel) =
          TpointUnlinkResponse(
              status = parcel.readString()!!,
              netId = parcel.readString()!!,
              memId = parcel.readString()!!,
              yobi = parcel.readString()!!,
          )
      override fun newArray(size: Int): Array<TpointUnlinkResponse?> = arrayOfNulls(size)
    }
  }
}
