/*
 * Converts BrandPostProperties to and from a JSON object with the keys brand, updatedate and
 * userId. fromJson collects each known key into a nullable local and skips unknown keys. It builds
 * the result only after the object closes, so the keys may come in any order. Both String fields
 * share one delegate adapter, and the date uses whatever LocalDateTime adapter the given Moshi
 * supplies. toJson writes the three keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class BrandPostPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandPostProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "updatedate", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "updatedate")

  override fun fromJson(reader: JsonReader): BrandPostProperties {
    var brand: String? = null
    var updatedate: LocalDateTime? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key without consuming
      // that key. An explicit JSON null throws at once, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        1 -> updatedate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedate", "updatedate", reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after the whole object has been read.
    return BrandPostProperties(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        updatedate = updatedate ?: throw Util.missingProperty("updatedate", "updatedate", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandPostProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("updatedate")
    localDateTimeAdapter.toJson(writer, value.updatedate)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BrandPostProperties)"
}
