/*
 * Holds the privacy policy version string, mapped from the JSON key "version" and sent in a Parcel
 * as one nullable string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * プライバシーポリシーバージョン
 */
@JsonClass(generateAdapter = true)
data class PriPolVer(
    @Json(name = "version")

    val version: String? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriPolVer> = PriPolVerCreator()
    }

    class PriPolVerCreator : Parcelable.Creator<PriPolVer> {
        /**
         * Reads back the single string that writeToParcel wrote, so the two must stay in the same
         * order and count.
         */
        override fun createFromParcel(parcel: Parcel) = PriPolVer(
            version = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PriPolVer>(size)
    }
}
