/*
 * User holds one account's data and maps to and from JSON through Moshi, with JSON keys set per
 * field by the annotations. It also carries a hand-written Parcelable form so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must keep one shared
 * field order, which is the constructor order. Any field added, removed or reordered needs the
 * same edit in both, or every later read gets the wrong value. Nullable strings go through
 * writeString, which accepts null. Nullable enums use a 0/1 flag followed by the constant name,
 * and the dates are written as Serializable objects.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "createdate") val createDate: LocalDateTime,
    @Json(name = "updatedate") val updateDate: LocalDateTime,
    @Json(name = "userId") val userId: String,
    @Json(name = "anpanId") val anpanId: String? = null,
    @Json(name = "area") val area: String? = null,
    @Json(name = "birthmonth") val birthMonth: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "children") val children: Children? = null,
    @Json(name = "gender") val gender: AccountGender? = null,
    @Json(name = "groupId") val groupId: String? = null,
    @Json(name = "loginId") val loginId: String? = null,
    @Json(name = "loginTime") val loginTime: LocalDateTime? = null,
    @Json(name = "memberType") val memberType: MemberType? = null,
    @Json(name = "nickName") val nickName: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "postcode") val postcode: String? = null,
    @Json(name = "unusedCoupon") val unusedCoupon: String? = null,
    @Json(name = "usedCoupon") val usedCoupon: String? = null,
    @Json(name = "vote") val vote: String? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here pairs with the argument in the same position in createFromParcel, so the two
     * lists must stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // createDate and updateDate are non-null here, and the reader casts them to non-null
        // LocalDateTime.
        writeSerializable(createDate)
        writeSerializable(updateDate)
        writeString(userId)
        writeString(anpanId)
        writeString(area)
        writeString(birthMonth)
        writeString(brand)
        // A 0 marks null and nothing else is written; a 1 is followed by the constant name, for
        // example 1 then the name of the Children constant.
        if (children == null) {
            writeInt(0);
        } else {
            writeInt(1)
            writeString(children.name)
        }
        if (gender == null) {
            writeInt(0);
        } else {
            writeInt(1)
            writeString(gender.name)
        }
        writeString(groupId)
        writeString(loginId)
        // loginTime may be null. The reader casts the result to LocalDateTime? so that null survives
        // the round trip.
        writeSerializable(loginTime)
        if (memberType == null) {
            writeInt(0);
        } else {
            writeInt(1)
            writeString(memberType.name)
        }
        writeString(nickName)
        writeString(password)
        writeString(postcode)
        writeString(unusedCoupon)
        writeString(usedCoupon)
        writeString(vote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                // Arguments are positional and read in write order; userId uses !! because it is
                // never written as null.
                return User(
                    source.readSerializable() as LocalDateTime,
                    source.readSerializable() as LocalDateTime,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else Children.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else AccountGender.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as LocalDateTime?,
                    if (source.readInt() == 0) null else MemberType.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
