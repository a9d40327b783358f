/*
 * Carries the result of a point inquiry. status is required, and the other nine string fields
 * default to null when they are absent from the JSON. The generated adapter relies on those
 * defaults. Parcelable support writes and reads all ten fields in one fixed order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TpointInquiryResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "point_result")
    val pointResult: String? = null,
    @Json(name = "tlsc")
    val tlsc: String? = null,
    @Json(name = "mem_id")
    val memId: String? = null,
    @Json(name = "tid")
    val tid: String? = null,
    @Json(name = "point")
    val point: String? = null,
    @Json(name = "point_limit")
    val pointLimit: String? = null,
    @Json(name = "kikankotei_su")
    val kikankoteiSu: String? = null,
    @Json(name = "kikankotei_info")
    val kikankoteiInfo: String? = null,
    @Json(name = "yobi")
    val yobi: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields are written as they are, so null survives the round trip through the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(status)
        writeString(pointResult)
        writeString(tlsc)
        writeString(memId)
        writeString(tid)
        writeString(point)
        writeString(pointLimit)
        writeString(kikankoteiSu)
        writeString(kikankoteiInfo)
        writeString(yobi)
    }

    companion object CREATOR : Parcelable.Creator<TpointInquiryResponse> {
        override fun createFromParcel(parcel: Parcel): TpointInquiryResponse {
            // Only status is asserted non-null. Reads follow the writeToParcel order, so swapping
            // two writes would silently swap two fields of the same type.
            return TpointInquiryResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TpointInquiryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
