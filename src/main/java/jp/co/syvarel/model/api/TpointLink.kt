/*
 * Holds the tlsc and access_tkn strings from the API in one JSON-mapped class with a generated
 * adapter. It is Parcelable so it can be passed between Android components.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TpointLink(
        @Json(name = "tlsc")
        val tlsc: String,
        @Json(name = "access_tkn")
        val accessTkn: String
): Parcelable {
        /**
         * The write order here, tlsc then accessTkn, must match the reads in createFromParcel.
         * Both reads use !!, so a null in the parcel throws.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(tlsc)
                writeString(accessTkn)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<TpointLink> {
                override fun createFromParcel(parcel: Parcel): TpointLink {
                        return TpointLink(
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<TpointLink?> {
                        return arrayOfNulls(size)
                }
        }
}
