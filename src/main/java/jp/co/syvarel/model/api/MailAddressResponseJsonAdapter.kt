/*
 * Converts MailAddressResponse to and from a JSON object in which all five members (mail_address,
 * member_type, service, subscribe and userId) are required non-null strings. fromJson fills local
 * variables in whatever order the names arrive, skips unknown names, and builds the object after
 * the reader leaves it. No bitmask or reflection is needed because every constructor argument is
 * always supplied. toJson writes the five members in the same fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ADVISORY: This is generated code; do not modify by hand.  */
class MailAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MailAddressResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mail_address", "member_type",
            "service", "subscribe", "userId")

    /**
     * One non-null string adapter is shared by all five members.
     */
    private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "mailAddress")

    /**
     * 41 is the length of GeneratedJsonAdapter(MailAddressResponse): 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MailAddressResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MailAddressResponse {
        var mailAddress: String? = null
        var memberType: String? = null
        var service: String? = null
        var subscribe: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns a position in options, or -1 for a name not listed there. For -1
            // both the name and its whole value are skipped, so the loop stays on the next name.
            when (reader.selectName(options)) {
                0 -> {
                    // mailAddress
                    mailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailAddress",
                        "mail_address", reader)
                }
                1 -> {
                    // memberType
                    memberType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberType",
                        "member_type", reader)
                }
                2 -> {
                    // service
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service",
                        reader)
                }
                3 -> {
                    // subscribe
                    subscribe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribe",
                        "subscribe", reader)
                }
                4 -> {
                    // userId
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-member checks run in parameter order, so when both mail_address and userId
        // are absent the error names mailAddress.
        return MailAddressResponse(
                mailAddress = mailAddress ?: throw Util.missingProperty("mailAddress", "mail_address", reader),
                memberType = memberType ?: throw Util.missingProperty("memberType", "member_type", reader),
                service = service ?: throw Util.missingProperty("service", "service", reader),
                subscribe = subscribe ?: throw Util.missingProperty("subscribe", "subscribe", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    /**
     * A null value throws. All five members are always written, so the output carries every name
     * that fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value_: MailAddressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mail_address")
        stringAdapter.toJson(writer, value_.mailAddress)
        writer.name("member_type")
        stringAdapter.toJson(writer, value_.memberType)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("subscribe")
        stringAdapter.toJson(writer, value_.subscribe)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
