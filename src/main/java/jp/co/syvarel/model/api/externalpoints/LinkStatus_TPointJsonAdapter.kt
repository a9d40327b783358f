/*
 * Converts LinkStatus.TPoint to and from a JSON object with eight keys. fromJson reads the keys in
 * any order into local nullables, requires only status, and builds the data class after endObject.
 * toJson emits every key in the order of the options list. All seven optional properties, the
 * point counts included, share one nullable String adapter, so point and point_limit stay strings
 * rather than numbers.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkStatus_TPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkStatus.TPoint>() {
  /**
   * The branch indices 0 to 7 in fromJson follow this order, so inserting a key in the middle
   * shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "point_result", "tlsc",
      "mem_id", "tid", "point", "point_limit", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LinkStatus.TPoint").append(')') }

  public override fun fromJson(reader: JsonReader): LinkStatus.TPoint {
    var status: String? = null
    var result: String? = null
    var tLoginIdSystemCode: String? = null
    var memberId: String? = null
    var tPointMemberId: String? = null
    var points: String? = null
    var pointLimit: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null status throws immediately, while an absent one is detected only once the object
        // is complete.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> result = nullableStringAdapter.fromJson(reader)
        2 -> tLoginIdSystemCode = nullableStringAdapter.fromJson(reader)
        3 -> memberId = nullableStringAdapter.fromJson(reader)
        // LinkStatusChecker requires tid to be non-null for success, so a response whose tid is
        // null or missing still parses but is never reported as successful.
        4 -> tPointMemberId = nullableStringAdapter.fromJson(reader)
        5 -> points = nullableStringAdapter.fromJson(reader)
        6 -> pointLimit = nullableStringAdapter.fromJson(reader)
        7 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any property other than status that never appeared stays null here.
    return LinkStatus.TPoint(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        result = result,
        tLoginIdSystemCode = tLoginIdSystemCode,
        memberId = memberId,
        tPointMemberId = tPointMemberId,
        points = points,
        pointLimit = pointLimit,
        message = message
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: LinkStatus.TPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("point_result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("tlsc")
    nullableStringAdapter.toJson(writer, value_.tLoginIdSystemCode)
    writer.name("mem_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("tid")
    nullableStringAdapter.toJson(writer, value_.tPointMemberId)
    writer.name("point")
    nullableStringAdapter.toJson(writer, value_.points)
    writer.name("point_limit")
    nullableStringAdapter.toJson(writer, value_.pointLimit)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
