/*
 * Converts MemberRegister objects to and from JSON objects with eight fixed keys, passing each
 * value to the Moshi adapter for its type. fromJson accepts the keys in any order and throws if
 * any of the four required keys is null or absent. It also records in a bitmask which of the four
 * optional keys appeared. When all of them appeared, it calls the primary constructor; otherwise
 * it calls a reflected constructor that takes the mask, so absent optional properties get their
 * declared defaults. toJson writes all eight keys in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MemberRegisterJsonAdapter(moshi: Moshi) : JsonAdapter<MemberRegister>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginId",
        "memberType", "password", "userId", "area", "children", "gender", "nickName")
    /**
     * This one adapter reads and writes loginId, password and userId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "loginId")
    private val memberTypeAdapter: JsonAdapter<MemberType> =
        moshi.adapter(MemberType::class.java, emptySet(), "memberType")
    /**
     * This one adapter reads and writes both area and nickName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "area")
    private val nullableChildrenAdapter: JsonAdapter<Children?> =
        moshi.adapter(Children::class.java, emptySet(), "children")
    private val nullableAccountGenderAdapter: JsonAdapter<AccountGender?> =
        moshi.adapter(AccountGender::class.java, emptySet(), "gender")

    /**
     * Holds the reflected constructor after its first lookup, and the volatile write makes it
     * visible to other threads. Calls racing on the first lookup each look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MemberRegister>? = null

    override fun fromJson(reader: JsonReader): MemberRegister {
        reader.beginObject()
        // Each optional property that was read clears its bit; the remaining bits tell the
        // synthetic constructor which parameters should take their default values.
        var mask = -1
        var loginId: String? = null
        var memberType: MemberType? = null
        var password: String? = null
        var userId: String? = null
        var area: String? = null
        var children: Children? = null
        var gender: AccountGender? = null
        var nickName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. A JSON null for a required key
                    // throws here at once, before the missing-property checks run.
                    loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                }
                1 -> {
                    memberType = memberTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType", "memberType", reader)
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                }
                3 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                4 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null instead of being replaced by the default.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    children = nullableChildrenAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    gender = nullableAccountGenderAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing 0x10, 0x20, 0x40 and 0x80 leaves ~0xF0, which is -241. Any
        // other value means at least one optional bit is still set. Bits 0–3 are never cleared
        // because the required properties are checked directly instead.
        if (mask == -241) {
            // All optional properties were present, so the primary constructor can be used.
            return MemberRegister(
                loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader),
                memberType = memberType ?: throw Util.missingProperty("memberType", "memberType", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                area = area,
                children = children,
                gender = gender,
                nickName = nickName
            )
        } else {
            // The looked-up signature is the eight property types in declaration order, then the
            // int mask, then a marker type. It must match the class exactly or
            // getDeclaredConstructor throws.
            val constructor: Constructor<MemberRegister> = this.constructorRef
                ?: MemberRegister::class.java.getDeclaredConstructor(String::class.java,
                    MemberType::class.java, String::class.java, String::class.java,
                    String::class.java, Children::class.java, AccountGender::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A set bit n in mask means parameter n was absent and takes its default. For example,
            // only gender missing leaves mask at -177. The trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                loginId ?: throw Util.missingProperty("loginId", "loginId", reader),
                memberType ?: throw Util.missingProperty("memberType", "memberType", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                area,
                children,
                gender,
                nickName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MemberRegister?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including optional ones whose value is null, in the same order as
        // options.
        writer.beginObject()
        writer.name("loginId")
        stringAdapter.toJson(writer, value_.loginId)
        writer.name("memberType")
        memberTypeAdapter.toJson(writer, value_.memberType)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("children")
        nullableChildrenAdapter.toJson(writer, value_.children)
        writer.name("gender")
        nullableAccountGenderAdapter.toJson(writer, value_.gender)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MemberRegister").append(')')
        }
    }
}
