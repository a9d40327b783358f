/*
 * Converts SmilePointDeviceTokenRequestBody to and from JSON for Moshi. fromJson matches each name
 * against options, fills deviceToken through stringAdapter and builds the body after endObject.
 * toJson writes the one field back with the same adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes the single "device_token" key. Other keys are skipped on read.
 */
class SmilePointDeviceTokenRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmilePointDeviceTokenRequestBody>() {
  /**
   * selectName gives 0 for "device_token" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Capacity 54 is the length of "GeneratedJsonAdapter(SmilePointDeviceTokenRequestBody)".
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SmilePointDeviceTokenRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): SmilePointDeviceTokenRequestBody {
    var deviceToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the key throws at once, and a repeated key keeps the last value read.
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceToken", "device_token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that never held the key leaves deviceToken null, which throws missingProperty
    // instead of building a body.
    return SmilePointDeviceTokenRequestBody(
        deviceToken = deviceToken ?: throw missingProperty("deviceToken", "device_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SmilePointDeviceTokenRequestBody?) {
    // A null value throws, and wrapping with nullSafe() lets null be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_token")
    stringAdapter.toJson(writer, value.deviceToken)
    writer.endObject()
  }
}
