/*
 * Reads and writes VersionedStoreTag as a JSON object, passing the date to a LocalDateTime adapter
 * and the tags to a list adapter. Both adapters are looked up once from the Moshi instance given
 * to the constructor. fromJson collects both fields while it walks the object's keys and builds
 * the result only after the object closes, so the keys may come in any order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import org.threeten.bp.LocalDateTime

class VersionedStoreTagJsonAdapter(moshi: Moshi) : JsonAdapter<VersionedStoreTag>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(),
      "version")

  private val listOfStoreTagAdapter: JsonAdapter<List<StoreTag>> =
      moshi.adapter<List<StoreTag>>(Types.newParameterizedType(MutableList::class.java,
      StoreTag::class.java), emptySet(), "list")

  override fun fromJson(reader: JsonReader): VersionedStoreTag {
    var version: LocalDateTime? = null
    var list: List<StoreTag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "version", 1 for "list" and -1 for any other key. A repeated key
      // overwrites the earlier value, and an explicit JSON null for either key throws at once.
      when (reader.selectName(options)) {
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "version", "version", reader)
        1 -> list = listOfStoreTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent leaves its variable null, which throws here after endObject; for
    // example, an object with "version" but no "list" fails on the list argument.
    return VersionedStoreTag(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionedStoreTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value.version)
    writer.name("list")
    listOfStoreTagAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the result: 21 characters for the prefix, 17 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VersionedStoreTag").append(')') }
}
