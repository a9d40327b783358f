/*
 * Converts BrandResponse to and from JSON. The brand array goes to a Moshi list adapter of
 * BrandProperties, and brandResultRow goes to the ResultNumberProperties adapter. fromJson reads
 * keys in any order, skips unknown ones, and checks for both keys only after the object ends.
 * toJson writes brand first, then brandResultRow.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrandResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "brandResultRow")

  /**
   * Built from a parameterized List<BrandProperties> type, so each array element is parsed by the
   * BrandProperties adapter. One bad element therefore fails the whole response.
   */
  private val listOfBrandPropertiesAdapter: JsonAdapter<List<BrandProperties>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BrandProperties::class.java),
      emptySet(), "brand")

  private val resultNumberPropertiesAdapter: JsonAdapter<ResultNumberProperties> =
      moshi.adapter(ResultNumberProperties::class.java, emptySet(), "brandResultRow")

  override fun fromJson(reader: JsonReader): BrandResponse {
    var brand: List<BrandProperties>? = null
    var brandResultRow: ResultNumberProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and passes. Only null or a missing key fails.
        0 -> brand = listOfBrandPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
        1 -> brandResultRow = resultNumberPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandResultRow", "brandResultRow", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandResponse(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        brandResultRow = brandResultRow ?: throw Util.missingProperty("brandResultRow", "brandResultRow", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    listOfBrandPropertiesAdapter.toJson(writer, value.brand)
    writer.name("brandResultRow")
    resultNumberPropertiesAdapter.toJson(writer, value.brandResultRow)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BrandResponse)"
}
