/*
 * Reads and writes the single-key JSON object for GuestIdRequestBody, mapping "guest_id" to
 * guestId through a String adapter taken from the Moshi instance.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GuestIdRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuestIdRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guest_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guestId")

  /**
   * Capacity 40 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 18 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GuestIdRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): GuestIdRequestBody {
    var guestId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while a key that never appears only fails
        // after endObject; a repeated key keeps its last value.
        0 -> guestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("guestId", "guest_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuestIdRequestBody(
        guestId = guestId ?: throw missingProperty("guestId", "guest_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GuestIdRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guest_id")
    stringAdapter.toJson(writer, value.guestId)
    writer.endObject()
  }
}
