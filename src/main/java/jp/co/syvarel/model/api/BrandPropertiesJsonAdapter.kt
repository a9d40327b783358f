/*
 * Converts BrandProperties to and from a JSON object with seven required keys, using three
 * delegates from Moshi. One String adapter is shared by the four text fields, one LocalDateTime
 * adapter by both dates, and a BoolType adapter handles value. fromJson fills nullable locals in
 * whatever order the keys arrive and discards unknown keys. It builds the object only after the
 * closing brace, which is where every required key is checked. toJson emits all seven keys in the
 * order of the options list.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class BrandPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandProperties>() {
  /**
   * Each name's position in this list is its case number in fromJson, so reordering the list means
   * renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributetype", "brand",
      "contentattributetype", "createdate", "updatedate", "userId", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attributetype")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdate")

  private val boolTypeAdapter: JsonAdapter<BoolType> = moshi.adapter(BoolType::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): BrandProperties {
    var attributetype: String? = null
    var brand: String? = null
    var contentattributetype: String? = null
    var createdate: LocalDateTime? = null
    var updatedate: LocalDateTime? = null
    var userId: String? = null
    var value_: BoolType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributetype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributetype", "attributetype", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
        2 -> contentattributetype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentattributetype", "contentattributetype", reader)
        3 -> createdate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdate", "createdate", reader)
        4 -> updatedate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedate", "updatedate", reader)
        5 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        // A JSON null for value throws immediately, as for the other six keys. How a non-null
        // token becomes a BoolType is up to the BoolType adapter.
        6 -> value_ = boolTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        else -> {
          // Unknown keys are consumed here together with their whole value, nested objects
          // included, so they cannot break the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every key except createdate passes the loop, then throws a
    // missing-property error for createdate here.
    return BrandProperties(
        attributetype = attributetype ?: throw Util.missingProperty("attributetype", "attributetype", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        contentattributetype = contentattributetype ?: throw Util.missingProperty("contentattributetype", "contentattributetype", reader),
        createdate = createdate ?: throw Util.missingProperty("createdate", "createdate", reader),
        updatedate = updatedate ?: throw Util.missingProperty("updatedate", "updatedate", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributetype")
    stringAdapter.toJson(writer, value.attributetype)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("contentattributetype")
    stringAdapter.toJson(writer, value.contentattributetype)
    writer.name("createdate")
    localDateTimeAdapter.toJson(writer, value.createdate)
    writer.name("updatedate")
    localDateTimeAdapter.toJson(writer, value.updatedate)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("value")
    boolTypeAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BrandProperties)"
}
