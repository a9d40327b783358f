package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import ef.JsonAdapter
import ef.JsonReader
import ef.JsonWriter
import ef.Moshi
import java.lang.reflect.Constructor

/**
 * Reads and writes MemberRegister. loginId, memberType, password and userId must end up non-null,
 * while area, children, gender and nickName may be absent or null.
 */
class MemberRegisterJsonAdapter(moshi: Moshi) : JsonAdapter<MemberRegister>() {
    /**
     * The position of each name here is the branch index used in fromJson, so the order must match
     * the when cases 0 to 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginId",
        "memberType", "password", "userId", "area", "children", "gender", "nickName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "loginId")
    private val memberTypeAdapter: JsonAdapter<MemberType> =
        moshi.adapter(MemberType::class.java, emptySet(), "memberType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "area")
    private val nullableChildrenAdapter: JsonAdapter<Children?> =
        moshi.adapter(Children::class.java, emptySet(), "children")
    private val nullableAccountGenderAdapter: JsonAdapter<AccountGender?> =
        moshi.adapter(AccountGender::class.java, emptySet(), "gender")

    @Volatile
    private var constructorRef: Constructor<MemberRegister>? = null

    override fun fromJson(reader: JsonReader): MemberRegister {
        reader.b()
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
        while (reader.r()) {
            when (reader.X(options)) {
                0 -> {
                    // An explicit JSON null for a required property throws here. A missing
                    // property is only caught after the loop.
                    loginId = stringAdapter.fromJson(reader) ?: throw Util.n("loginId", "loginId", reader)
                }
                1 -> {
                    memberType = memberTypeAdapter.fromJson(reader) ?: throw Util.n("memberType", "memberType", reader)
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.n("password", "password", reader)
                }
                3 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.n("userId", "userId", reader)
                }
                4 -> {
                    // The bit is cleared even when the value is null, so an explicit null replaces
                    // the default instead of falling back to it.
                    area = nullableStringAdapter.fromJson(reader)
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
                    reader.Z()
                    reader.a0()
                }
            }
        }
        reader.h()
        // -241 is -1 with bits 0x10, 0x20, 0x40 and 0x80 cleared (0xF0 = 240). Bits 0 to 3 belong
        // to the required parameters and are never cleared.
        if (mask == -241) {
            // All optional properties were present, so the primary constructor can be used.
            return MemberRegister(
                loginId = loginId ?: throw Util.h("loginId", "loginId", reader),
                memberType = memberType ?: throw Util.h("memberType", "memberType", reader),
                password = password ?: throw Util.h("password", "password", reader),
                userId = userId ?: throw Util.h("userId", "userId", reader),
                area = area,
                children = children,
                gender = gender,
                nickName = nickName
            )
        } else {
            // The parameter types must list the eight properties in declaration order, followed by
            // the Int mask and one trailing parameter.
            val constructor: Constructor<MemberRegister> = this.constructorRef
                ?: MemberRegister::class.java.getDeclaredConstructor(String::class.java,
                    MemberType::class.java, String::class.java, String::class.java,
                    String::class.java, Children::class.java, AccountGender::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.c)
                    .also { this.constructorRef = it }
            return constructor.newInstance(
                loginId ?: throw Util.h("loginId", "loginId", reader),
                memberType ?: throw Util.h("memberType", "memberType", reader),
                password ?: throw Util.h("password", "password", reader),
                userId ?: throw Util.h("userId", "userId", reader),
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
        // Null is rejected rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.s("loginId")
        stringAdapter.toJson(writer, value_.loginId)
        writer.s("memberType")
        memberTypeAdapter.toJson(writer, value_.memberType)
        writer.s("password")
        stringAdapter.toJson(writer, value_.password)
        writer.s("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.s("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.s("children")
        nullableChildrenAdapter.toJson(writer, value_.children)
        writer.s("gender")
        nullableAccountGenderAdapter.toJson(writer, value_.gender)
        writer.s("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.p()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MemberRegister").append(')')
        }
    }
}
