/*
 * Reads and writes ApiOk as a JSON object whose only recognised key is status, skipping all other
 * keys. Because status is non-null and has no default, there is no mask or reflected constructor,
 * and the primary constructor is called directly.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiOkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiOk>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter").append('(').append("ApiOk").append(')') }

  override fun fromJson(reader: JsonReader): ApiOk? = reader.run {
    beginObject()
    var status: String? = null
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // status
          status = stringAdapter.fromJson(reader)
          // An explicit JSON null for status fails here right away with an error that names the
          // field.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // status can still be null here only if the key never appeared, and that raises the
    // missing-property error instead.
    return@run ApiOk(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiOk?) {
    if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.run {
      beginObject()
      name("status")
      stringAdapter.toJson(writer, value.status)
      endObject()
    }
  }
}
