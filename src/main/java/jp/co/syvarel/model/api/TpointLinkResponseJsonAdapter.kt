/*
 * Maps a JSON object with keys status, status_err, tlsc, mem_id and yobi to a TpointLinkResponse
 * and back, treating all five as required non-null strings. fromJson collects values in any order
 * and ignores unknown keys. It raises a missing-property error only after the object is closed,
 * while toJson always writes all five keys in declaration order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TpointLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TpointLinkResponse>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the list must
   * stay in step with branches 0 to 4 below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("status", "status_err", "tlsc", "mem_id", "yobi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): TpointLinkResponse {
    var status: String? = null
    var statusErr: String? = null
    var tlsc: String? = null
    var memId: String? = null
    var yobi: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A known key whose value is JSON null throws at once rather than counting as absent. A
        // repeated key simply overwrites, so the last value wins.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> statusErr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusErr",
            "status_err", reader)
        2 -> tlsc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tlsc", "tlsc",
            reader)
        3 -> memId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memId",
            "mem_id", reader)
        4 -> yobi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yobi", "yobi",
            reader)
        -1 -> {
          // selectName does not consume an unrecognised name, so the name is skipped first and
          // then its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the first absent key, in field order, is reported; the error names both the Kotlin
    // property and the JSON key.
    return TpointLinkResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        statusErr = statusErr ?: throw Util.missingProperty("statusErr", "status_err", reader),
        tlsc = tlsc ?: throw Util.missingProperty("tlsc", "tlsc", reader),
        memId = memId ?: throw Util.missingProperty("memId", "mem_id", reader),
        yobi = yobi ?: throw Util.missingProperty("yobi", "yobi", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TpointLinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("status_err")
    stringAdapter.toJson(writer, value_.statusErr)
    writer.name("tlsc")
    stringAdapter.toJson(writer, value_.tlsc)
    writer.name("mem_id")
    stringAdapter.toJson(writer, value_.memId)
    writer.name("yobi")
    stringAdapter.toJson(writer, value_.yobi)
    writer.endObject()
  }

  /**
   * 40 is the exact result length: 21 prefix characters, 18 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TpointLinkResponse").append(')')
  }
}
