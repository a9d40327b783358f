/*
 * Holds one user account record that a Moshi-generated adapter fills from JSON and that Android
 * can pass between components as a Parcelable. writeToParcel writes every field in one fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. Strings and dates carry their own null in the parcel. The three enums, the
 * coupon list and skid are each preceded by a 0/1 presence int. CREATOR is how the platform
 * rebuilds instances, and the read-only alias properties at the end only forward to primary
 * fields.
 */
package jp.co.syvarel.model.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Every property defaults to null, so a missing JSON key leaves null. The JSON keys "usedCoupon"
 * and "phone_sms" map to properties with different names.
 */
@JsonClass(generateAdapter = true)
data class Userbase(
    @Json(name = "anpanId") val anpanId: String? = null,
    @Json(name = "area") val area: String? = null,
    @Json(name = "birthmonth") val birthmonth: String? = null,
    @Json(name = "birthday") val birthday: LocalDate? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "children") val children: Children? = null,
    @Json(name = "createdate") val createdate: LocalDateTime? = null,
    @Json(name = "gender") val gender: AccountGender? = null,
    @Json(name = "groupId") val groupId: String? = null,
    @Json(name = "loginId") val loginId: String? = null,
    @Json(name = "loginTime") val loginTime: LocalDateTime? = null,
    @Json(name = "memberType") val memberType: MemberType? = null,
    @Json(name = "nickName") val nickName: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "postcode") val postcode: String? = null,
    @Json(name = "unusedCoupon") val unusedCoupon: String? = null,
    @Json(name = "updatedate") val updatedate: LocalDateTime? = null,
    @Json(name = "usedCoupon") val usedCoupons: List<UsedCouponData>? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "vote") val vote: String? = null,
    @Json(name = "device") val device: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "phone_sms") val phoneSMS: String? = null,
    @Json(name = "first_name") val first_name: String? = null,
    @Json(name = "first_name_kana") val first_name_kana: String? = null,
    @Json(name = "last_name") val last_name: String? = null,
    @Json(name = "last_name_kana") val last_name_kana: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "name_kana") val name_kana: String? = null,
    @Json(name = "skid") val skid: Double? = null,
):Parcelable{

    // A Parcel has no field tags, so values are matched purely by position. Reading one field more
    // or less than writeToParcel writes shifts every later read onto the wrong slot.
    constructor(parcel: Parcel) : this(
        anpanId = parcel.readString(),
        area = parcel.readString(),
        birthmonth = parcel.readString(),
        birthday = parcel.readSerializable() as LocalDate?,
        brand = parcel.readString(),
        children = if (parcel.readInt() == 0) null else enumValueOf<Children>(parcel.readString()!!),
        createdate = parcel.readSerializable() as LocalDateTime?,
        gender = if (parcel.readInt() == 0) null else enumValueOf<AccountGender>(parcel.readString()!!),
        groupId = parcel.readString(),
        loginId = parcel.readString(),
        loginTime = parcel.readSerializable() as LocalDateTime?,
        memberType = if (parcel.readInt() == 0) null else enumValueOf<MemberType>(parcel.readString()!!),
        nickName = parcel.readString(),
        password = parcel.readString(),
        postcode = parcel.readString(),
        unusedCoupon = parcel.readString(),
        updatedate = parcel.readSerializable() as LocalDateTime?,
        // A leading 0 marks a null list; otherwise the item count follows, then the items
        usedCoupons = if (parcel.readInt() == 0) null else {
            // The count is read only after the presence flag was 1, and it presizes the list.
            val size = parcel.readInt()
            val list = ArrayList<UsedCouponData>(size)
            for (index in 0 until size) {
                // Each coupon is rebuilt by its own creator, which must consume exactly what
                // UsedCouponData.writeToParcel wrote, or userId and the rest would be misread.
                list.add(UsedCouponData.CREATOR.createFromParcel(parcel))
            }
            list
        },
        userId = parcel.readString(),
        vote = parcel.readString(),
        device = parcel.readString(),
        phone = parcel.readString(),
        phoneSMS = parcel.readString(),
        first_name = parcel.readString(),
        first_name_kana = parcel.readString(),
        last_name = parcel.readString(),
        last_name_kana = parcel.readString(),
        name = parcel.readString(),
        name_kana = parcel.readString(),
        skid = if (parcel.readInt() == 0) null else parcel.readDouble(),
    )

    // This is the mirror of the Parcel constructor. Any field added or reordered here needs the
    // same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anpanId)
        parcel.writeString(area)
        parcel.writeString(birthmonth)
        // writeSerializable records null itself, so dates need no presence flag. The reader casts
        // the result back to a nullable LocalDate.
        parcel.writeSerializable(birthday)
        parcel.writeString(brand)
        // An enum is stored as flag 1 plus its constant name. On read, enumValueOf throws
        // IllegalArgumentException for a name that is not a current constant.
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(children.name)
        }
        parcel.writeSerializable(createdate)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gender.name)
        }
        parcel.writeString(groupId)
        parcel.writeString(loginId)
        parcel.writeSerializable(loginTime)
        if (memberType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(memberType.name)
        }
        parcel.writeString(nickName)
        parcel.writeString(password)
        parcel.writeString(postcode)
        parcel.writeString(unusedCoupon)
        parcel.writeSerializable(updatedate)
        // Two coupons write 1, 2, then each coupon's fields. A null list writes only 0. An empty
        // list writes 1, 0 and reads back as an empty list, not null.
        if (usedCoupons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usedCoupons.size)
            usedCoupons.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(userId)
        parcel.writeString(vote)
        parcel.writeString(device)
        parcel.writeString(phone)
        parcel.writeString(phoneSMS)
        parcel.writeString(first_name)
        parcel.writeString(first_name_kana)
        parcel.writeString(last_name)
        parcel.writeString(last_name_kana)
        parcel.writeString(name)
        parcel.writeString(name_kana)
        // writeDouble cannot carry null, so a flag decides whether a double follows.
        if (skid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(skid)
        }
    }

    // A return of 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The names the member-info screen reads: the login e-mail (the Auth0 profile's email is kept
    // as loginId), the name parts, and the area code the address row is registered under.
    val mailAddress: String? get() = loginId
    // These getters have no backing field. Parceling skips them, and they always reflect the
    // current primary values.
    val firstName: String? get() = first_name
    val lastName: String? get() = last_name
    val firstNameKana: String? get() = first_name_kana
    val lastNameKana: String? get() = last_name_kana
    val nameKana: String? get() = name_kana
    val addressId: String? get() = area

    // Naming the companion CREATOR supplies the static field Parcelable requires. createFromParcel
    // just delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Userbase> {
        override fun createFromParcel(parcel: Parcel): Userbase {
            return Userbase(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<Userbase?> {
            return arrayOfNulls(size)
        }
    }
}
