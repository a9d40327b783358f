/*
 * Converts ForgetRegistForm to and from a JSON object with a single required string member,
 * loginId. Any other member is skipped when reading, and toJson writes only loginId.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgetRegistFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgetRegistForm>() {
  /**
   * selectName returns 0 for loginId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loginId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "loginId")

  override fun fromJson(reader: JsonReader): ForgetRegistForm {
    var loginId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            loginId = stringAdapter.fromJson(reader)
            // A loginId given as JSON null fails here, and the error names the field.
            if (loginId == null) {
                throw Util.unexpectedNull("loginId", "loginId", reader)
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
    // An object without loginId, such as {}, reaches here with a null local and fails with a
    // missing-property error. If loginId repeats, the last value wins.
    return ForgetRegistForm(
        loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ForgetRegistForm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loginId")
    stringAdapter.toJson(writer, value.loginId)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("ForgetRegistForm")
      append(')')
  }
}
