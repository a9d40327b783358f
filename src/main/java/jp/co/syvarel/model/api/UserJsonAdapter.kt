package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import ef.a0
import ef.d0_2
import ef.t_2
import ef.w_2

import java.lang.reflect.Constructor

import xp.f_2

class UserJsonAdapter(moshi: d0_2) : t_2<User>() {
    /**
     * The index of each name here is the case number in the when block and also the mask bit for
     * that field. Reordering, adding or removing a name means updating both. The JSON key
     * "birthmonth" differs in case from the property birthMonth.
     */
    private val options: w_2.a_2 = w_2.a_2.a("createdate", "updatedate", "userId", "anpanId", "area", "birthmonth", "brand", "children", "gender", "groupId", "loginId", "loginTime", "memberType", "nickName", "password", "postcode", "unusedCoupon", "usedCoupon", "vote")

    /**
     * This adapter is shared by createdate and updatedate. loginTime uses the nullable variant
     * instead.
     */
    private val localDateTimeAdapter: t_2<f_2> = moshi.b(f_2::class.java, setOf(), "createdate")

    private val stringAdapter: t_2<String> = moshi.b(String::class.java, setOf(), "userId")

    private val nullableStringAdapter: t_2<String?> = moshi.b(String::class.java, setOf(), "anpanId")

    private val nullableChildrenAdapter: t_2<Children?> = moshi.b(Children::class.java, setOf(), "children")

    private val nullableAccountGenderAdapter: t_2<AccountGender?> = moshi.b(AccountGender::class.java, setOf(), "gender")

    private val nullableLocalDateTimeAdapter: t_2<f_2?> = moshi.b(f_2::class.java, setOf(), "loginTime")

    private val nullableMemberTypeAdapter: t_2<MemberType?> = moshi.b(MemberType::class.java, setOf(), "memberType")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    @Suppress("DEPRECATION")
    override fun a(reader: w_2): User {
        reader.b()
        var createdate: f_2? = null
        var updatedate: f_2? = null
        var userId: String? = null
        var anpanId: String? = null
        var area: String? = null
        var birthMonth: String? = null
        var brand: String? = null
        var children: Children? = null
        var gender: AccountGender? = null
        var groupId: String? = null
        var loginId: String? = null
        var loginTime: f_2? = null
        var memberType: MemberType? = null
        var nickName: String? = null
        var password: String? = null
        var postcode: String? = null
        var unusedCoupon: String? = null
        var usedCoupon: String? = null
        var vote: String? = null
        // Each bit of mask0 stands for the User constructor parameter at the same index, and all
        // bits start set. A case clears the bit for its parameter once that key is read. Bits 0 to
        // 2 belong to createdate, updatedate and userId, and no case ever clears them.
        var mask0 = -1
        while (reader.r()) {
            when (reader.X(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.Z()
                    reader.a0()
                }
                0 -> {
                    createdate = localDateTimeAdapter.a(reader)
                    // These three fields are non-null in User, so a null value read from input is
                    // rejected immediately instead of at construction.
                    if (createdate == null) {
                        throw Util.n("createdate", "createdate", reader)
                    }
                }
                1 -> {
                    updatedate = localDateTimeAdapter.a(reader)
                    if (updatedate == null) {
                        throw Util.n("updatedate", "updatedate", reader)
                    }
                }
                2 -> {
                    userId = stringAdapter.a(reader)
                    if (userId == null) {
                        throw Util.n("userId", "userId", reader)
                    }
                }
                3 -> {
                    anpanId = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    area = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    birthMonth = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    brand = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    children = nullableChildrenAdapter.a(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    gender = nullableAccountGenderAdapter.a(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    groupId = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    loginId = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    loginTime = nullableLocalDateTimeAdapter.a(reader)
                    mask0 = mask0 and (0x800.inv())
                }
                12 -> {
                    memberType = nullableMemberTypeAdapter.a(reader)
                    mask0 = mask0 and (0x1000.inv())
                }
                13 -> {
                    nickName = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x2000.inv())
                }
                14 -> {
                    password = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x4000.inv())
                }
                15 -> {
                    postcode = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x8000.inv())
                }
                16 -> {
                    unusedCoupon = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x10000.inv())
                }
                17 -> {
                    usedCoupon = nullableStringAdapter.a(reader)
                    mask0 = mask0 and (0x20000.inv())
                }
                18 -> {
                    vote = nullableStringAdapter.a(reader)
                    // -0x40001 is the same value as 0x40000.inv(), which clears bit 18 for vote.
                    mask0 = mask0 and (-0x40001)
                }
            }
        }
        reader.h()
        // -0x7fff9 equals the inverse of 0x7fff8, which is -1 with bits 3 through 18 cleared. So
        // this branch runs only when all 16 optional keys appeared. If only "vote" is absent, bit
        // 18 stays set and mask0 is -0x3fff9, so the reflective branch is taken.
        return if (mask0 == -0x7fff9) {
            // All parameters with defaults are provided, invoke the constructor we want to avoid reflection
            User(
                    createdate = createdate ?: throw Util.h("createdate", "createdate", reader),
                    updatedate = updatedate ?: throw Util.h("updatedate", "updatedate", reader),
                    userId = userId ?: throw Util.h("userId", "userId", reader),
                    anpanId = anpanId,
                    area = area,
                    birthMonth = birthMonth,
                    brand = brand,
                    children = children,
                    gender = gender,
                    groupId = groupId,
                    loginId = loginId,
                    loginTime = loginTime,
                    memberType = memberType,
                    nickName = nickName,
                    password = password,
                    postcode = postcode,
                    unusedCoupon = unusedCoupon,
                    usedCoupon = usedCoupon,
                    vote = vote
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: User::class.java.getDeclaredConstructor(f_2::class.java,
                    f_2::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Children::class.java,
                    AccountGender::class.java,
                    String::class.java,
                    String::class.java,
                    f_2::class.java,
                    MemberType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.c).also {
                // Concurrent first calls may each look up the constructor and store it. Each
                // lookup returns an equivalent constructor, so whichever store lands last is kept.
                this.constructorRef = it
            }
            // The argument order must match both the parameter list in getDeclaredConstructor and
            // the User constructor. mask0 is passed as the Int argument, and Kotlin fills in the
            // default value for every parameter whose bit is still set.
            localConstructor.newInstance(
                    createdate ?: throw Util.h("createdate", "createdate", reader),
                    updatedate ?: throw Util.h("updatedate", "updatedate", reader),
                    userId ?: throw Util.h("userId", "userId", reader),
                    anpanId,
                    area,
                    birthMonth,
                    brand,
                    children,
                    gender,
                    groupId,
                    loginId,
                    loginTime,
                    memberType,
                    nickName,
                    password,
                    postcode,
                    unusedCoupon,
                    usedCoupon,
                    vote,
                    mask0,
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun e(writer: a0, value_: User?) {
        // A null User is rejected, so nothing is written for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 19 keys are written every time, in the same order as the options list, including
        // fields that are null.
        writer.b()
        writer.s("createdate")
        localDateTimeAdapter.e(writer, value_.createdate)
        writer.s("updatedate")
        localDateTimeAdapter.e(writer, value_.updatedate)
        writer.s("userId")
        stringAdapter.e(writer, value_.userId)
        writer.s("anpanId")
        nullableStringAdapter.e(writer, value_.anpanId)
        writer.s("area")
        nullableStringAdapter.e(writer, value_.area)
        // The key is written as "birthmonth" so that it matches the name the reader looks up.
        writer.s("birthmonth")
        nullableStringAdapter.e(writer, value_.birthMonth)
        writer.s("brand")
        nullableStringAdapter.e(writer, value_.brand)
        writer.s("children")
        nullableChildrenAdapter.e(writer, value_.children)
        writer.s("gender")
        nullableAccountGenderAdapter.e(writer, value_.gender)
        writer.s("groupId")
        nullableStringAdapter.e(writer, value_.groupId)
        writer.s("loginId")
        nullableStringAdapter.e(writer, value_.loginId)
        writer.s("loginTime")
        nullableLocalDateTimeAdapter.e(writer, value_.loginTime)
        writer.s("memberType")
        nullableMemberTypeAdapter.e(writer, value_.memberType)
        writer.s("nickName")
        nullableStringAdapter.e(writer, value_.nickName)
        writer.s("password")
        nullableStringAdapter.e(writer, value_.password)
        writer.s("postcode")
        nullableStringAdapter.e(writer, value_.postcode)
        writer.s("unusedCoupon")
        nullableStringAdapter.e(writer, value_.unusedCoupon)
        writer.s("usedCoupon")
        nullableStringAdapter.e(writer, value_.usedCoupon)
        writer.s("vote")
        nullableStringAdapter.e(writer, value_.vote)
        writer.p()
    }

    override fun toString(): String {
        // The capacity of 26 is the exact length of "GeneratedJsonAdapter(User)": 21 characters
        // for the prefix, 4 for "User" and 1 for ")".
        return StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }.toString()
    }
}
