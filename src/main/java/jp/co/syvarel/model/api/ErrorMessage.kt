/*
 * Holds an optional message string that can be read from JSON and passed through an Android
 * Parcel. Its Parcel form is just that one string.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api Response Error Message
 */
@JsonClass(generateAdapter = true)
data class ErrorMessage(
    @Json(name = "message")
    val message: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.message)
    }

    class  ErrorMessageParcelCreator : Parcelable.Creator<ErrorMessage> {

        /**
         * Reads back the single string that writeToParcel wrote, so a null message comes back as
         * null. The two methods must stay matched if a field is added.
         */
        override fun createFromParcel(input: Parcel): ErrorMessage {
            return ErrorMessage(
                input.readString()
            )
        }

        override fun newArray(size: Int): Array<ErrorMessage?> {
            return arrayOfNulls<ErrorMessage>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorMessage> = ErrorMessageParcelCreator()
    }

}
