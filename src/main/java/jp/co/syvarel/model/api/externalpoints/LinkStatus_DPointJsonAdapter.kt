/*
 * Reads and writes LinkStatus.DPoint as a JSON object with Moshi. fromJson walks the object key by
 * key, sends each key to the delegate adapter for its property using the index that selectName
 * returns from options, and builds the data class once the object closes. toJson writes all six
 * keys in a fixed order through the same delegates.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkStatus_DPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkStatus.DPoint>() {
  /**
   * selectName returns each name's position in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "response_code",
      "response_code_all", "riyo_flag", "point", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  /**
   * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for LinkStatus.DPoint and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LinkStatus.DPoint").append(')') }

  public override fun fromJson(reader: JsonReader): LinkStatus.DPoint {
    var status: String? = null
    var code: String? = null
    var codeAll: String? = null
    var isAvailable: String? = null
    var points: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status throws at once. A repeated key simply overwrites the
        // earlier value, so the last occurrence wins.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> code = nullableStringAdapter.fromJson(reader)
        2 -> codeAll = nullableStringAdapter.fromJson(reader)
        3 -> isAvailable = nullableStringAdapter.fromJson(reader)
        4 -> points = nullableIntAdapter.fromJson(reader)
        5 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status is caught only here, so an object without that key fails after the whole
    // object has been consumed, while every other property defaults to null.
    return LinkStatus.DPoint(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        code = code,
        codeAll = codeAll,
        isAvailable = isAvailable,
        points = points,
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LinkStatus.DPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("response_code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("response_code_all")
    nullableStringAdapter.toJson(writer, value_.codeAll)
    writer.name("riyo_flag")
    nullableStringAdapter.toJson(writer, value_.isAvailable)
    writer.name("point")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
