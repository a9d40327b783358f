/*
 * Reads and writes the JSON object for an Unsubscribe, whose eleven properties are all nullable.
 * fromJson matches each key to its position in options, decodes the value with the adapter for its
 * type, and clears that key's bit in a mask. Unknown keys are skipped. When the object closes, the
 * mask decides the next step: if every key was read, the constructor is called directly; otherwise
 * a cached reflective Constructor is used, which fills in defaults. toJson writes the same eleven
 * keys, in the same order, from the object's properties.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class UnsubscribeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Unsubscribe>() {

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson. Inserting a name here shifts the index of every later key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area",
            "birthmonth", "birthday", "children", "gender", "loginId", "memberType",
            "nickName", "postcode", "updatedate", "userId")

    /**
     * One String adapter serves all six string properties. The trailing name is the field name
     * Moshi puts in its error message if resolving this adapter fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "area")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
            moshi.adapter(LocalDate::class.java, emptySet(), "birthday")

    private val nullableChildrenAdapter: JsonAdapter<Children?> =
            moshi.adapter(Children::class.java, emptySet(), "children")

    private val nullableAccountGenderAdapter: JsonAdapter<AccountGender?> =
            moshi.adapter(AccountGender::class.java, emptySet(), "gender")

    private val nullableMemberTypeAdapter: JsonAdapter<MemberType?> =
            moshi.adapter(MemberType::class.java, emptySet(), "memberType")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "updatedate")

    @Volatile
    private var constructorRef: Constructor<Unsubscribe>? = null

    /**
     * 33 is the exact length of the result: 21 characters of prefix, 11 for the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Unsubscribe").append(')')
    }

    override fun fromJson(reader: JsonReader): Unsubscribe {
        reader.beginObject()
        var area: String? = null
        var birthmonth: String? = null
        var birthday: LocalDate? = null
        var children: Children? = null
        var gender: AccountGender? = null
        var loginId: String? = null
        var memberType: MemberType? = null
        var nickName: String? = null
        var postcode: String? = null
        var updatedate: LocalDateTime? = null
        var userId: String? = null
        // Starts with all 32 bits set. Each key read clears its own bit, from 0x1 for area up to
        // 0x400 for userId, so a bit still set among the low eleven means that key never appeared.
        // A key present with a JSON null still clears its bit and stores null, which differs from
        // leaving the key out.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    area = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1u.inv().toInt()
                }
                1 -> {
                    birthmonth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2u.inv().toInt()
                }
                2 -> {
                    birthday = nullableLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4u.inv().toInt()
                }
                3 -> {
                    children = nullableChildrenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8u.inv().toInt()
                }
                4 -> {
                    gender = nullableAccountGenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10u.inv().toInt()
                }
                5 -> {
                    loginId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20u.inv().toInt()
                }
                6 -> {
                    memberType = nullableMemberTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40u.inv().toInt()
                }
                7 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80u.inv().toInt()
                }
                8 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100u.inv().toInt()
                }
                9 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200u.inv().toInt()
                }
                10 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400u.inv().toInt()
                }
                -1 -> {
                    // Names not in options give -1. Both the name and its whole value, nested
                    // objects or arrays included, are consumed so the loop stays in step with the
                    // stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eleven properties were read: the primary constructor can be used directly
        return if (mask0 == 0xfffff800.toInt()) {
            // 0xfffff800 is -1 with all eleven low bits cleared, so this branch runs only when
            // every key appeared at least once, and no reflection is needed.
            Unsubscribe(
                area = area,
                birthmonth = birthmonth,
                birthday = birthday,
                children = children,
                gender = gender,
                loginId = loginId,
                memberType = memberType,
                nickName = nickName,
                postcode = postcode,
                updatedate = updatedate,
                userId = userId
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef
            // Example: with only area and userId present, mask0 is 0xfffffbfe. Bits 0x2 through
            // 0x200 are still set, so those nine parameters take their defaults, while area and
            // userId take the values read.
            if (localConstructor == null) {
                // The parameter list is the eleven property types in declaration order, then the
                // int mask and the marker type. This is how Kotlin declares the constructor that
                // applies default arguments. Any mismatch throws NoSuchMethodException on first
                // use.
                val newConstructor: Constructor<Unsubscribe> =
                        Unsubscribe::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, LocalDate::class.java, Children::class.java,
                        AccountGender::class.java, String::class.java, MemberType::class.java,
                        String::class.java, String::class.java, LocalDateTime::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor
            } else {
                // The mask goes in the slot after the eleven values, and null fills the marker
                // slot. An exception thrown inside the constructor reaches the caller wrapped in
                // InvocationTargetException.
                localConstructor
            }.newInstance(area, birthmonth, birthday, children, gender, loginId, memberType,
                    nickName, postcode, updatedate, userId, mask0, null)
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null, so a caller holding a nullable value
     * must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Unsubscribe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        // Each name is followed at once by its value. When the writer does not serialize nulls,
        // Moshi drops a name whose value is null, so null properties appear in the output only
        // when serializeNulls is on.
        writer.beginObject()
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("birthmonth")
        nullableStringAdapter.toJson(writer, value_.birthmonth)
        writer.name("birthday")
        nullableLocalDateAdapter.toJson(writer, value_.birthday)
        writer.name("children")
        nullableChildrenAdapter.toJson(writer, value_.children)
        writer.name("gender")
        nullableAccountGenderAdapter.toJson(writer, value_.gender)
        writer.name("loginId")
        nullableStringAdapter.toJson(writer, value_.loginId)
        writer.name("memberType")
        nullableMemberTypeAdapter.toJson(writer, value_.memberType)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
