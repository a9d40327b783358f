/*
 * Maps a JSON object with keys status, net_id, mem_id and yobi to a TpointUnlinkResponse and back,
 * requiring every key with a non-null string value. Unknown keys are skipped, duplicates keep the
 * last value, and absent keys are detected only once the object has been fully read. toJson writes
 * all four keys in declaration order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TpointUnlinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TpointUnlinkResponse>() {
  /**
   * Each name's index here is the value selectName returns, matching the when branches 0 to 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("status", "net_id", "mem_id", "yobi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): TpointUnlinkResponse {
    var status: String? = null
    var netId: String? = null
    var memId: String? = null
    var yobi: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws immediately, before any missing-key check runs.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> netId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId", "net_id",
            reader)
        2 -> memId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memId",
            "mem_id", reader)
        3 -> yobi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yobi", "yobi",
            reader)
        -1 -> {
          // The name is not consumed by selectName, so it has to be skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first absent key in field order throws, naming both the property and its JSON key.
    return TpointUnlinkResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        netId = netId ?: throw Util.missingProperty("netId", "net_id", reader),
        memId = memId ?: throw Util.missingProperty("memId", "mem_id", reader),
        yobi = yobi ?: throw Util.missingProperty("yobi", "yobi", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TpointUnlinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("net_id")
    stringAdapter.toJson(writer, value_.netId)
    writer.name("mem_id")
    stringAdapter.toJson(writer, value_.memId)
    writer.name("yobi")
    stringAdapter.toJson(writer, value_.yobi)
    writer.endObject()
  }

  /**
   * 42 equals 21 prefix characters plus 20 for the class name plus one parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("TpointUnlinkResponse").append(')')
  }
}
