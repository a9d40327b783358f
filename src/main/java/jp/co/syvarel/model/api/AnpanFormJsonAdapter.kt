/*
 * Converts AnpanForm to and from a JSON object with a single required string key, userId. Reading
 * ignores unknown keys, rejects a null userId as soon as it is read and reports a missing one
 * after the object ends; writing refuses a null form.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnpanFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnpanForm>() {
  /**
   * selectName maps userId to 0 and any other key to -1, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AnpanForm").append(')')
  }

  override fun fromJson(reader: JsonReader): AnpanForm {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            userId = stringAdapter.fromJson(reader)
            if (userId == null) {
                throw Util.unexpectedNull("userId", "userId", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName and then skipValue are both
          // needed to move past the entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only after endObject, so userId may appear anywhere among other keys; if it repeats,
    // the last value is kept.
    val result = AnpanForm(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: AnpanForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
