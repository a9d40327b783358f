/*
 * Converts LinkStatus.RPoint to and from a JSON object holding status and message. It uses a
 * String adapter for the required status and a nullable one for message.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkStatus_RPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkStatus.RPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * 39 characters: 21 for the prefix, 17 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LinkStatus.RPoint").append(')') }

  public override fun fromJson(reader: JsonReader): LinkStatus.RPoint {
    var status: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // Unlike status, a null message is accepted and stored as it is. Keys outside options are
        // skipped together with their whole value, nested objects included.
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkStatus.RPoint(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message
    )
  }

  /**
   * Passing null throws instead of writing JSON null. Whether a null message is written as null or
   * dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: LinkStatus.RPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
