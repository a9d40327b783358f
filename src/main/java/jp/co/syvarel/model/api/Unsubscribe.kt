/*
 * Holds eleven optional fields, each defaulting to null, and makes the value Parcelable. Strings
 * go through writeString, the two threetenbp date values through Java serialization, and the three
 * enums through a presence flag followed by the constant name. CREATOR must read everything back
 * in exactly the same order.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
public data class Unsubscribe (
  @Json(name = "area") val area: String? = null,
  @Json(name = "birthmonth") val birthmonth: String? = null,
  @Json(name = "birthday") val birthday: LocalDate? = null,
  @Json(name = "children") val children: Children? = null,
  @Json(name = "gender") val gender: AccountGender? = null,
  @Json(name = "loginId") val loginId: String? = null,
  @Json(name = "memberType") val memberType: MemberType? = null,
  @Json(name = "nickName") val nickName: String? = null,
  @Json(name = "postcode") val postcode: String? = null,
  @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
  @Json(name = "userId") val userId: String? = null,
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(area)
    out.writeString(birthmonth)
    // writeSerializable accepts null, so an absent birthday comes back as null on the reading
    // side.
    out.writeSerializable(birthday)
    // Nullable enums are written as a presence flag followed by the constant name
    if (children == null) {
      // Nothing follows a 0, so the reader must read a name only when the flag is non-zero.
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(children.name)
    }
    if (gender == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(gender.name)
    }
    out.writeString(loginId)
    if (memberType == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(memberType.name)
    }
    out.writeString(nickName)
    out.writeString(postcode)
    out.writeSerializable(updatedate)
    out.writeString(userId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Unsubscribe> = object : Parcelable.Creator<Unsubscribe> {
      override fun createFromParcel(parcel: Parcel) =
          Unsubscribe(
              area = parcel.readString(),
              birthmonth = parcel.readString(),
              birthday = parcel.readSerializable() as LocalDate?,
              children = (if (parcel.readInt() == 0) null else Children.valueOf(parcel.readString()!!)),
              gender = (if (parcel.readInt() == 0) null else AccountGender.valueOf(parcel.readString()!!)),
              loginId = parcel.readString(),
              memberType = (if (parcel.readInt() == 0) null else MemberType.valueOf(parcel.readString()!!)),
              nickName = parcel.readString(),
              postcode = parcel.readString(),
              updatedate = parcel.readSerializable() as LocalDateTime?,
              userId = parcel.readString(),
          )
      override fun newArray(size: Int): Array<Unsubscribe?> = arrayOfNulls(size)
    }
  }
}
