/*
 * Maps VersionedBrand to and from a JSON object keyed "version" and "list". Each value goes to a
 * delegate adapter that is obtained from Moshi once, at construction. Reading accepts the keys in
 * any order and builds the object only after the closing brace. Writing always emits version, then
 * list.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class VersionedBrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionedBrand>() {
  /**
   * selectName returns the index into these names, so 0 is "version" and 1 is "list"; reordering
   * them swaps the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "version")

  private val listOfBrandAdapter: JsonAdapter<List<Brand>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Brand::class.java), emptySet(), "list")

  public override fun fromJson(reader: JsonReader): VersionedBrand {
    var version: LocalDateTime? = null
    var list: List<Brand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from either delegate fails at once, and a repeated key overwrites the earlier
        // value.
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> list = listOfBrandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both that name and its value must be
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VersionedBrand(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionedBrand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value_.version)
    writer.name("list")
    listOfBrandAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of "GeneratedJsonAdapter(VersionedBrand)": 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VersionedBrand").append(')') }
}
