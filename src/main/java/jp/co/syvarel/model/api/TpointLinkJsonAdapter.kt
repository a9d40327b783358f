/*
 * Converts between a JSON object with keys "tlsc" and "access_tkn" and a TpointLink, treating both
 * as required non-null strings. fromJson fills local slots in any key order and checks for missing
 * keys only after the closing brace, while toJson writes both keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TpointLinkJsonAdapter(moshi: Moshi) : JsonAdapter<TpointLink>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("tlsc", "access_tkn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tlsc")

  override fun fromJson(reader: JsonReader): TpointLink {
    var tlsc: String? = null
    var accessTkn: String? = null
    reader.beginObject()
    // Key order does not matter, and a repeated key overwrites the earlier value, so the last one
    // wins.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tlsc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tlsc", "tlsc",
            reader)
        1 -> accessTkn = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessTkn", "access_tkn", reader)
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so the name and then its
          // value must both be skipped before the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TpointLink(
        tlsc = tlsc ?: throw Util.missingProperty("tlsc", "tlsc", reader),
        accessTkn = accessTkn ?: throw Util.missingProperty("accessTkn", "access_tkn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TpointLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tlsc")
    stringAdapter.toJson(writer, value_.tlsc)
    writer.name("access_tkn")
    stringAdapter.toJson(writer, value_.accessTkn)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length of the result: 21 prefix characters, 10 for the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("TpointLink").append(')')
  }
}
