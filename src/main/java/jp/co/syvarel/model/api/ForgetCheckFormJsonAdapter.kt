/*
 * Converts ForgetCheckForm to and from a JSON object with three required string members. fromJson
 * gathers each known member into a local, skips any other member, and builds the form only after
 * the object closes. toJson writes all three members in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgetCheckFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgetCheckForm>() {
  /**
   * selectName returns an index into this list (0 userId, 1 forgetKey, 2 password) or -1, so this
   * order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "forgetKey",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  override fun fromJson(reader: JsonReader): ForgetCheckForm {
    var userId: String? = null
    var forgetKey: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            userId = stringAdapter.fromJson(reader)
            // A member that is present with a JSON null value fails here, straight away. A member
            // that is absent is only caught after endObject.
            if (userId == null) {
                throw Util.unexpectedNull("userId", "userId", reader)
            }
        }
        1 -> {
            forgetKey = stringAdapter.fromJson(reader)
            if (forgetKey == null) {
                throw Util.unexpectedNull("forgetKey", "forgetKey", reader)
            }
        }
        2 -> {
            password = stringAdapter.fromJson(reader)
            if (password == null) {
                throw Util.unexpectedNull("password", "password", reader)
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
    // A member that never appeared leaves its local null, and the elvis throws a missing-property
    // error for the first absent field. For example, {"userId":"a"} fails on forgetKey. If a
    // member repeats, its last value wins.
    return ForgetCheckForm(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        forgetKey = forgetKey ?: throw Util.missingProperty("forgetKey", "forgetKey", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ForgetCheckForm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("forgetKey")
    stringAdapter.toJson(writer, value.forgetKey)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("ForgetCheckForm")
      append(')')
  }
}
