/*
 * Reads and writes VersionedArea as a JSON object with two required keys, "version" and "list".
 * Both are decoded by adapters Moshi resolves in init. Other keys are skipped. A key that is
 * present with a null value fails immediately, and a key that never appears fails after the object
 * closes.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class VersionedAreaJsonAdapter(moshi: Moshi) : JsonAdapter<VersionedArea>() {
  /**
   * Index 0 is "version" and index 1 is "list". These must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime>

  private val listOfAreaAdapter: JsonAdapter<List<Area>>

  init {
    localDateTimeAdapter = moshi.adapter(LocalDateTime::class.java, emptySet(), "version")
    // The parameterized List<Area> type lets Moshi decode each element with the Area adapter.
    listOfAreaAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java),
        emptySet(), "list")
  }

  public override fun fromJson(reader: JsonReader): VersionedArea {
    var version: LocalDateTime? = null
    var list: List<Area>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "version" throws here instead of being stored, so after the loop a
          // null can only mean the key was absent.
          version = localDateTimeAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        1 -> {
          // Here too an explicit null list is rejected. An empty JSON array is accepted and yields
          // an empty list.
          list = listOfAreaAdapter.fromJson(reader)
          if (list == null) {
            throw Util.unexpectedNull("list", "list", reader)
          }
        }
      }
    }
    reader.endObject()
    // The when stops at the first match. If both keys are missing, only "version" is reported as
    // missing.
    when {
      version == null -> throw Util.missingProperty("version", "version", reader)
      list == null -> throw Util.missingProperty("list", "list", reader)
    }
    return VersionedArea(
        version = version,
        list = list
    )
  }

  public override fun toJson(writer: JsonWriter, value: VersionedArea?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value.version)
    writer.name("list")
    listOfAreaAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the length of "GeneratedJsonAdapter(VersionedArea)".
   */
  override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VersionedArea").append(')')
      }
}
