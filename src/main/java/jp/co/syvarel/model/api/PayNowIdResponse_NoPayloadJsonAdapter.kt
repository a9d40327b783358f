/*
 * Reads and writes the reply shape that carries only processId, status and message, all required
 * non-null strings. Reading matches each key through a three-entry option list into nullable
 * locals, skips any other key together with its value, and builds the object after the closing
 * brace. Writing emits the three keys in that fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [PayNowIdResponse.NoPayload].
 */
class PayNowIdResponse_NoPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayNowIdResponse.NoPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("processId", "status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "processId")

  override fun fromJson(reader: JsonReader): PayNowIdResponse.NoPayload {
    var processId: String? = null
    var status: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the option list order: 0 is processId, 1 is status and 2 is message; a
      // cardInfo key, for example, falls to -1 and is dropped.
      when (reader.selectName(options)) {
        0 -> processId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processId",
            "processId", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PayNowIdResponse.NoPayload(
        processId = processId ?: throw Util.missingProperty("processId", "processId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayNowIdResponse.NoPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processId")
    stringAdapter.toJson(writer, value_.processId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PayNowIdResponse.NoPayload)"
}
