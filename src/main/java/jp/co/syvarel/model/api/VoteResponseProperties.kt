/*
 * Holds seven optional fields from the vote API, read by Moshi under the names in the Json
 * annotations and copied into and out of an Android Parcel field by field.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * 投票API レスポンス
 */
@JsonClass(generateAdapter = true)
data class VoteResponseProperties(

		@Json(name = "attributetype")
		val attributetype: String? = null,

		@Json(name = "contentattributetype")
		val contentattributetype: String? = null,

		@Json(name = "createdate")
		val createdate: LocalDateTime? = null,

		@Json(name = "updatedate")
		val updatedate: LocalDateTime? = null,

		@Json(name = "userId")
		val userId: String? = null,

		@Json(name = "value")
		val value: String? = null,

		@Json(name = "voteId")
		val voteId: String? = null

): Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {

		out.writeString(attributetype)
		out.writeString(contentattributetype)
		// The two LocalDateTime values go through Java serialization, which the threetenbp type
		// supports; a null is written and read back as null.
		out.writeSerializable(createdate)
		out.writeSerializable(updatedate)
		out.writeString(userId)
		out.writeString(value)
		out.writeString(voteId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<VoteResponseProperties> = VoteResponsePropertiesCreator()
	}

	class VoteResponsePropertiesCreator : Parcelable.Creator<VoteResponseProperties> {

		override fun createFromParcel(parcel: Parcel): VoteResponseProperties {

			// Values are read positionally in the exact order writeToParcel writes them. The
			// constructor parameter order must match too, since the values are passed without
			// names.
			return VoteResponseProperties(
					parcel.readString(),
					parcel.readString(),
					parcel.readSerializable() as LocalDateTime?,
					parcel.readSerializable() as LocalDateTime?,
					parcel.readString(),
					parcel.readString(),
					parcel.readString()

			)
		}

		override fun newArray(size: Int): Array<VoteResponseProperties?> {

			return arrayOfNulls<VoteResponseProperties>(size)
		}

	}

}
