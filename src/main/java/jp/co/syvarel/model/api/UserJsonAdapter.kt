/*
 * Converts User objects to and from JSON objects with Moshi, mapping nineteen JSON keys onto
 * User's constructor parameters and properties. fromJson reads the object once and sends each key,
 * by its index in options, to one of the delegate adapters built in the constructor. It records in
 * mask0 which optional keys appeared. Three keys (createdate, updatedate, userId) must be present
 * and non-null, while the rest fall back to User's defaults when absent. toJson writes every
 * property back under the same keys. The only mutable state is the cached defaults constructor,
 * shared across calls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.threeten.bp.LocalDateTime

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Key order matters because selectName returns a name's position in this list, and the when
     * branches in fromJson are numbered to match. Inserting a key therefore means renumbering
     * those branches and shifting their mask bits. The JSON key for the birthMonth property is
     * spelled birthmonth, here and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdate", "updatedate", "userId", "anpanId", "area", "birthmonth", "brand", "children", "gender", "groupId", "loginId", "loginTime", "memberType", "nickName", "password", "postcode", "unusedCoupon", "usedCoupon", "vote")

    /**
     * Used only for the two required timestamps. It is the same type lookup as
     * nullableLocalDateTimeAdapter, so the non-null rule comes from the checks in fromJson, not
     * from the adapter.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, setOf(), "createdate")

    /**
     * Only userId reads through this adapter, and fromJson rejects a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "anpanId")

    private val nullableChildrenAdapter: JsonAdapter<Children?> = moshi.adapter(Children::class.java, setOf(), "children")

    private val nullableAccountGenderAdapter: JsonAdapter<AccountGender?> = moshi.adapter(AccountGender::class.java, setOf(), "gender")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, setOf(), "loginTime")

    private val nullableMemberTypeAdapter: JsonAdapter<MemberType?> = moshi.adapter(MemberType::class.java, setOf(), "memberType")

    /**
     * Cached reflective handle to User's defaults constructor, volatile so that a handle stored by
     * one thread is visible to others. Two threads hitting the first partial object at once may
     * each look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Reads one JSON object. If a key appears twice, the last value wins. It throws if a required
     * key is absent or null. An optional key given as an explicit JSON null counts as provided, so
     * User receives null instead of its default.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        // After the loop, null means either that the key was absent or, for optional keys, that it
        // was explicitly null. mask0 is what tells these two cases apart.
        var createdate: LocalDateTime? = null
        var updatedate: LocalDateTime? = null
        var userId: String? = null
        var anpanId: String? = null
        var area: String? = null
        var birthMonth: String? = null
        var brand: String? = null
        var children: Children? = null
        var gender: AccountGender? = null
        var groupId: String? = null
        var loginId: String? = null
        var loginTime: LocalDateTime? = null
        var memberType: MemberType? = null
        var nickName: String? = null
        var password: String? = null
        var postcode: String? = null
        var unusedCoupon: String? = null
        var usedCoupon: String? = null
        var vote: String? = null
        // Starts with every bit set, meaning every parameter takes its default. Reading an
        // optional key clears its bit, from bit 3 for anpanId up to bit 18 for vote. Bits 0 to 2
        // belong to the required parameters and are never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdate = localDateTimeAdapter.fromJson(reader)
                    // A JSON null fails here at once, with a different error than the
                    // missing-property check applied after the loop.
                    if (createdate == null) {
                        throw Util.unexpectedNull("createdate", "createdate", reader)
                    }
                }
                1 -> {
                    updatedate = localDateTimeAdapter.fromJson(reader)
                    if (updatedate == null) {
                        throw Util.unexpectedNull("updatedate", "updatedate", reader)
                    }
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                3 -> {
                    anpanId = nullableStringAdapter.fromJson(reader)
                    // The bit number equals the option index: index 3 clears 1 shl 3 = 0x8, index
                    // 4 clears 0x10, and so on.
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    birthMonth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    children = nullableChildrenAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    gender = nullableAccountGenderAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    loginId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    loginTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }
                12 -> {
                    memberType = nullableMemberTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000.inv())
                }
                13 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000.inv())
                }
                14 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000.inv())
                }
                15 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8000.inv())
                }
                16 -> {
                    unusedCoupon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10000.inv())
                }
                17 -> {
                    usedCoupon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20000.inv())
                }
                18 -> {
                    vote = nullableStringAdapter.fromJson(reader)
                    // -0x40001 equals 0x40000.inv(), which clears bit 18 for option index 18,
                    // following the same pattern as the branches above.
                    mask0 = mask0 and (-0x40001)
                }
            }
        }
        // Consumes the closing brace. On malformed input the reader throws here, before any User
        // is built.
        reader.endObject()
        // -0x7fff9 equals 0x7FFF8.inv(), meaning bits 3 through 18 are cleared and all other bits
        // are set, so every optional key appeared. For example, a body missing only vote leaves
        // bit 18 set, giving mask0 = -0x3fff9. That value fails this test and takes the reflective
        // path.
        return if (mask0 == -0x7fff9) {
            // All parameters with defaults are provided, invoke the constructor we want to avoid reflection
            User(
                    createDate = createdate ?: throw Util.missingProperty("createdate", "createdate", reader),
                    updateDate = updatedate ?: throw Util.missingProperty("updatedate", "updatedate", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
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
            val localConstructor = this.constructorRef ?: User::class.java.getDeclaredConstructor(LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Children::class.java,
                    AccountGender::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDateTime::class.java,
                    MemberType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the handle after the first lookup, so later partial objects skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // Kotlin's defaults constructor reads mask0: for each set bit it ignores the argument
            // passed at that position and computes User's default instead. Absent keys therefore
            // pass null here and still receive their defaults. Required values are checked before
            // the call, so their set bits never matter.
            localConstructor.newInstance(
                    createdate ?: throw Util.missingProperty("createdate", "createdate", reader),
                    updatedate ?: throw Util.missingProperty("updatedate", "updatedate", reader),
                    userId ?: throw Util.missingProperty("userId", "userId", reader),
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

    override fun toJson(writer: JsonWriter, value_: User?) {
        // A null User is rejected. Callers that need null output wrap this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all nineteen names in the same order as options and with the same spellings, so
        // fromJson accepts this output.
        writer.beginObject()
        writer.name("createdate")
        localDateTimeAdapter.toJson(writer, value_.createDate)
        writer.name("updatedate")
        localDateTimeAdapter.toJson(writer, value_.updateDate)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("anpanId")
        nullableStringAdapter.toJson(writer, value_.anpanId)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("birthmonth")
        nullableStringAdapter.toJson(writer, value_.birthMonth)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("children")
        nullableChildrenAdapter.toJson(writer, value_.children)
        writer.name("gender")
        nullableAccountGenderAdapter.toJson(writer, value_.gender)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("loginId")
        nullableStringAdapter.toJson(writer, value_.loginId)
        writer.name("loginTime")
        nullableLocalDateTimeAdapter.toJson(writer, value_.loginTime)
        writer.name("memberType")
        nullableMemberTypeAdapter.toJson(writer, value_.memberType)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("unusedCoupon")
        nullableStringAdapter.toJson(writer, value_.unusedCoupon)
        writer.name("usedCoupon")
        nullableStringAdapter.toJson(writer, value_.usedCoupon)
        writer.name("vote")
        nullableStringAdapter.toJson(writer, value_.vote)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 26 is the exact length of GeneratedJsonAdapter(User): 20 + 1 + 4 + 1
        // characters.
        return StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }.toString()
    }
}
