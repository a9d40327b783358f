/*
 * Converts DeviceIdPostProperties to and from a JSON object with the keys device, updatedate and
 * userId, all three required and non-null. Reading puts each recognized key into a nullable local,
 * skips unknown keys, and builds the object only after the closing brace, so the key order in the
 * input does not matter. Writing always emits the three keys in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class DeviceIdPostPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceIdPostProperties>() {
  /**
   * selectName returns a position in this list, so the numbered branches in fromJson must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device", "updatedate",
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "updatedate")

  public override fun fromJson(reader: JsonReader): DeviceIdPostProperties {
    var device: String? = null
    var updatedate: LocalDateTime? = null
    var userId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any key throws here at once, while a key that never appears throws only
        // after endObject. A repeated key keeps its last value.
        0 -> device = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        1 -> updatedate = this.localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updatedate", "updatedate", reader)
        2 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
      }
    }
    reader.endObject()
    return DeviceIdPostProperties(
        device = device ?: throw Util.missingProperty("device", "device", reader),
        updatedate = updatedate ?: throw Util.missingProperty("updatedate", "updatedate", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * A null value is rejected, so callers that may hold null need the nullSafe wrapper that the
   * message names.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceIdPostProperties?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    this.stringAdapter.toJson(writer, value_.device)
    writer.name("updatedate")
    this.localDateTimeAdapter.toJson(writer, value_.updatedate)
    writer.name("userId")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * The capacity 44 is the length of the built text: 21 characters of prefix, 22 for the type name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeviceIdPostProperties").append(')')
    }
}
