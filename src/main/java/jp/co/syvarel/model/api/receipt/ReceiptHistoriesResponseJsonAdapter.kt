/*
 * Reads and writes ReceiptHistoriesResponse as a JSON object whose only recognized key, histories,
 * is delegated to a List<History> adapter from the same Moshi instance. fromJson skips unknown
 * names and requires histories to be present and non-null. toJson rejects a null value and writes
 * the single key.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [ReceiptHistoriesResponse].
 *
 * This adapter is NOT null-safe. You must call `nullSafe()` on this adapter to encode
 * and decode null as well as objects of this type.
 */
class ReceiptHistoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptHistoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("histories")

  /**
   * The element type History is passed through a parameterized List type, so Moshi resolves the
   * nested History adapter for each element.
   */
  private val listOfHistoryAdapter: JsonAdapter<List<ReceiptHistoriesResponse.History>> =
		  moshi.adapter(Types.newParameterizedType(List::class.java,
      ReceiptHistoriesResponse.History::class.java), emptySet(), "histories")

  override fun toString(): String = StringBuilder(46)
      .append("GeneratedJsonAdapter(").append("ReceiptHistoriesResponse").append(')').toString()

  override fun fromJson(reader: JsonReader): ReceiptHistoriesResponse {
    var histories: List<ReceiptHistoriesResponse.History>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null or an absent key
        // fails.
        0 -> histories = listOfHistoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("histories", "histories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // fields leave the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReceiptHistoriesResponse(
        histories = histories ?: throw Util.missingProperty("histories", "histories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceiptHistoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("histories")
    listOfHistoryAdapter.toJson(writer, value_.histories)
    writer.endObject()
  }
}
