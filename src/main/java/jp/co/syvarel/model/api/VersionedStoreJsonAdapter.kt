/*
 * Serializes VersionedStore as {"version": ..., "list": [...]} and parses it back. The timestamp
 * and the Store array go to adapters resolved from Moshi when this adapter is created. Parsing
 * requires both keys, ignores extras and fails on nulls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class VersionedStoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionedStore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "version")

  /**
   * This lookup runs during construction, so a failure to find an adapter for Store surfaces when
   * this adapter is built rather than at the first parse.
   */
  private val listOfStoreAdapter: JsonAdapter<List<Store>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Store::class.java), emptySet(),
      "list")

  public override fun fromJson(reader: JsonReader): VersionedStore {
    var version: LocalDateTime? = null
    var list: List<Store>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The order of fields in the JSON does not matter; each matched value is stored, and
      // presence is checked only after the loop.
      when (reader.selectName(options)) {
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> list = listOfStoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"version": ...} alone reaches here with list still null and throws for "list".
    return VersionedStore(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionedStore?) {
    // The parameter is nullable to match the JsonAdapter signature, but null is rejected; use
    // nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value_.version)
    writer.name("list")
    listOfStoreAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * 36 = 21 + 14 + 1, which exactly fits the label.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VersionedStore").append(')') }
}
