/*
 * Turns a JSON object with "version" and "list" into VersionedSplash and back, using one delegate
 * per property from the supplied Moshi. Both properties are required and must be non-null. Other
 * keys are read past and dropped, so they do not survive a round trip.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class VersionedSplashJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionedSplash>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "version")

  /**
   * The parameterized List<Splash> type lets Moshi pick its collection adapter, which in turn uses
   * whatever adapter it has for Splash.
   */
  private val listOfSplashAdapter: JsonAdapter<List<Splash>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Splash::class.java), emptySet(),
      "list")

  public override fun fromJson(reader: JsonReader): VersionedSplash {
    var version: LocalDateTime? = null
    var list: List<Splash>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the delegate is rejected on the spot instead of waiting for the missing-key
        // check.
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> list = listOfSplashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested arrays or objects, which keeps the reader aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VersionedSplash(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionedSplash?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value_.version)
    writer.name("list")
    // An empty list is written as []; the key is never omitted.
    listOfSplashAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * 37 = 21 + 15 + 1 characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VersionedSplash").append(')') }
}
