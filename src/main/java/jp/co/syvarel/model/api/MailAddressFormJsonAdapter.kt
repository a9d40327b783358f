/*
 * Converts MailAddressForm to and from a JSON object with the names userId, mail_address,
 * member_type, service, unService and subscribe. fromJson accepts members in any order and ignores
 * unknown names. It tracks in a bitmask which optional members appeared and checks the required
 * userId for null both when it is read and after the object ends. The mask decides whether the
 * plain constructor or the cached reflective constructor is called. toJson writes all six members
 * in the order above.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ADVISORY: This is generated code; do not modify by hand.  */
class MailAddressFormJsonAdapter(moshi: Moshi) : JsonAdapter<MailAddressForm>() {
    /**
     * Positions 0 to 5 here are what selectName returns, and they line up with the when branches
     * and with mask bits 0 to 5 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "mail_address",
            "member_type", "service", "unService", "subscribe")

    private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * A single nullable adapter is shared by all five optional string members.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mailAddress")

    @Volatile
    private var constructorRef: Constructor<MailAddressForm>? = null

    /**
     * 37 is the length of GeneratedJsonAdapter(MailAddressForm): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MailAddressForm").append(')')
    }

    override fun fromJson(reader: JsonReader): MailAddressForm {
        var userId: String? = null
        var mailAddress: String? = null
        var memberType: String? = null
        var service: String? = null
        var unService: String? = null
        var subscribe: String? = null
        // Bit 0 belongs to userId but is never cleared, because userId has no default. Bits 1 to 5
        // are cleared as each optional member is read, including when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                        reader)
                }
                1 -> {
                    // mailAddress
                    mailAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // memberType
                    memberType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // service
                    service = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // unService
                    unService = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // subscribe
                    subscribe = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 keeps bit 0 and clears bits 1 to 5, meaning all five optional members were
        // present. Example: JSON with only userId and subscribe gives -1 & ~0x20 = 0xFFFFFFDF, so
        // the reflective path runs with bits 1 to 4 still set, and those four parameters take
        // their defaults.
        if (mask0 == 0xFFFFFFC1.toInt()) {
            return MailAddressForm(
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    mailAddress = mailAddress,
                    memberType = memberType,
                    service = service,
                    unService = unService,
                    subscribe = subscribe
            )
        } else {
            // The lookup is stored in constructorRef so later calls skip reflection; a race on the
            // first calls can only repeat the same lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MailAddressForm> =
              this.constructorRef ?:
                  MailAddressForm::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
            return localConstructor.newInstance(
                    userId ?: throw Util.missingProperty("userId", "userId", reader),
                    mailAddress,
                    memberType,
                    service,
                    unService,
                    subscribe,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected rather than written. Nulls in the optional fields go to the
     * nullable adapter, and whether they appear in the output follows the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: MailAddressForm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("mail_address")
        nullableStringAdapter.toJson(writer, value_.mailAddress)
        writer.name("member_type")
        nullableStringAdapter.toJson(writer, value_.memberType)
        writer.name("service")
        nullableStringAdapter.toJson(writer, value_.service)
        writer.name("unService")
        nullableStringAdapter.toJson(writer, value_.unService)
        writer.name("subscribe")
        nullableStringAdapter.toJson(writer, value_.subscribe)
        writer.endObject()
    }
}
