/*
 * Converts VersionedServiceMenu to and from JSON by walking the object once and sending each key
 * to the LocalDateTime or List<ServiceMenu> delegate. The result is constructed only after the
 * object closes. Output always has exactly the two keys, with version first.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class VersionedServiceMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionedServiceMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "version")

  /**
   * The "list" argument only labels errors raised by this delegate.
   */
  private val listOfServiceMenuAdapter: JsonAdapter<List<ServiceMenu>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceMenu::class.java),
      emptySet(), "list")

  public override fun fromJson(reader: JsonReader): VersionedServiceMenu {
    var version: LocalDateTime? = null
    var list: List<ServiceMenu>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The result indexes into options: 0 is version, 1 is list, and -1 is any other name, which
      // selectName leaves unconsumed.
      when (reader.selectName(options)) {
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        // A repeated "list" key replaces the list parsed earlier rather than appending to it.
        1 -> list = listOfServiceMenuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key never appeared, the throw names it and reports the reader's path.
    return VersionedServiceMenu(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionedServiceMenu?) {
    // Null input throws here instead of writing JSON null; nullSafe() gives the variant that
    // accepts null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value_.version)
    writer.name("list")
    listOfServiceMenuAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * 42 is the exact label length: 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VersionedServiceMenu").append(')') }
}
