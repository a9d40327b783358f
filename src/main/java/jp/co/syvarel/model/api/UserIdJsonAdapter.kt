/*
 * UserIdJsonAdapter reads and writes UserId as a JSON object whose one key is "userId". It
 * delegates the value to Moshi's String adapter and skips unknown keys. It throws when userId is
 * null or absent, and when asked to write a null value.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserId>() {
  /**
   * selectName returns 0 for "userId" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun fromJson(reader: JsonReader): UserId {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for userId throws here instead of being stored.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"other":1} skips the unknown key, leaves userId null, and throws
    // missingProperty.
    return UserId(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserId?) {
    // Callers that need null output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length of the text built: 21 characters for the prefix, 6 for the
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("UserId").append(')')
    }
}
