/*
 * Converts Account to and from a JSON object with one required string key, email. Reading skips
 * unknown keys and throws if email is null or absent; writing refuses a null Account.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Account>() {
  /**
   * selectName returns 0 for email and -1 for any other key, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Account").append(')')
  }

  override fun fromJson(reader: JsonReader): Account {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            email = stringAdapter.fromJson(reader)
            if (email == null) {
                throw Util.unexpectedNull("email", "email", reader)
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
    // Built only after endObject, so email may come anywhere in the object. With no email key the
    // elvis throws a missing-property error, and a repeated key keeps its last value.
    val result = Account(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
