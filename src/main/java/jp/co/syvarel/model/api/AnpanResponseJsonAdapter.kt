/*
 * Converts AnpanResponse to and from a JSON object with two required string keys, anpantoken and
 * userId. Reading collects each key into a nullable local in any input order, skips other keys and
 * builds the response after the object closes. Writing emits anpantoken and then userId.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnpanResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnpanResponse>() {
  /**
   * Index 0 is anpantoken and 1 is userId, as the when branches expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anpantoken",
      "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "anpantoken")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AnpanResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AnpanResponse {
    var anpantoken: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null value throws at once; a missing key is detected only when the response is
            // built.
            anpantoken = stringAdapter.fromJson(reader)
            if (anpantoken == null) {
                throw Util.unexpectedNull("anpantoken", "anpantoken", reader)
            }
        }
        1 -> {
            userId = stringAdapter.fromJson(reader)
            if (userId == null) {
                throw Util.unexpectedNull("userId", "userId", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // anpantoken is checked before userId, so input with neither key reports anpantoken as
    // missing; for {"userId":"u1","extra":1} the error also names anpantoken.
    return AnpanResponse(
        anpantoken =
        anpantoken
            ?:
            throw Util.missingProperty("anpantoken", "anpantoken", reader),
        userId =
        userId
            ?:
            throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnpanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("anpantoken")
    stringAdapter.toJson(writer, value_.anpantoken)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
