/*
 * Reads and writes ReceiptDetailResponse.Receipt as a JSON object with one required string key,
 * contents. It uses the same read loop and write pattern as the adapter for the enclosing
 * response.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ReceiptDetailResponse.Receipt].
 *
 * This adapter is NOT null-safe. You must call `nullSafe()` on this adapter to encode
 * and decode null as well as objects of this type.
 */
class ReceiptDetailResponse_ReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptDetailResponse.Receipt>() {
  /**
   * There is a single entry, so selectName returns 0 for contents and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contents")

  override fun toString(): String = StringBuilder(51)
      .append("GeneratedJsonAdapter(").append("ReceiptDetailResponse.Receipt").append(')').toString()

  override fun fromJson(reader: JsonReader): ReceiptDetailResponse.Receipt {
    var contents: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // contents must be a non-null string, so a JSON null throws here rather than later.
        0 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing contents key throws here; for example, in {"x":1} the x entry is skipped and then
    // construction fails.
    return ReceiptDetailResponse.Receipt(
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
    )
  }

  /**
   * A non-null value always emits the contents key, even when the string is empty.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiptDetailResponse.Receipt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    stringAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
