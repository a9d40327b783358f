/*
 * Converts Address to and from a JSON object with six required string keys. fromJson walks the
 * object once and sends each known key, by its index in the options table, into a nullable local.
 * It builds the Address only after endObject, so input key order does not matter. toJson writes
 * the keys in a fixed order, zip to extended, through one shared String adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * selectName returns the index in this list, 0 for zip through 5 for extended; the when branches
   * below rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zip",
      "prefecture", "locale", "area", "street", "extended")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "zip")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
  }

  override fun fromJson(reader: JsonReader): Address {
    var zip: String? = null
    var prefecture: String? = null
    var locale: String? = null
    var area: String? = null
    var street: String? = null
    var extended: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is rejected at once with the property and key name; an absent key is
            // caught only after the loop.
            zip = stringAdapter.fromJson(reader)
            if (zip == null) {
                throw Util.unexpectedNull("zip", "zip", reader)
            }
        }
        1 -> {
            prefecture = stringAdapter.fromJson(reader)
            if (prefecture == null) {
                throw Util.unexpectedNull("prefecture", "prefecture", reader)
            }
        }
        2 -> {
            locale = stringAdapter.fromJson(reader)
            if (locale == null) {
                throw Util.unexpectedNull("locale", "locale", reader)
            }
        }
        3 -> {
            area = stringAdapter.fromJson(reader)
            if (area == null) {
                throw Util.unexpectedNull("area", "area", reader)
            }
        }
        4 -> {
            street = stringAdapter.fromJson(reader)
            if (street == null) {
                throw Util.unexpectedNull("street", "street", reader)
            }
        }
        5 -> {
            extended = stringAdapter.fromJson(reader)
            if (extended == null) {
                throw Util.unexpectedNull("extended", "extended", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested object or array, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throws a missing-property error, and they are checked in order from zip to
    // extended, so the first absent key is the one reported; if a key repeated, the last value
    // read is used. For example, an object with only zip and area fails naming prefecture.
    return Address(
        zip =
        zip
            ?:
            throw Util.missingProperty("zip", "zip", reader),
        prefecture =
        prefecture
            ?:
            throw Util.missingProperty("prefecture", "prefecture", reader),
        locale =
        locale
            ?:
            throw Util.missingProperty("locale", "locale", reader),
        area =
        area
            ?:
            throw Util.missingProperty("area", "area", reader),
        street =
        street
            ?:
            throw Util.missingProperty("street", "street", reader),
        extended =
        extended
            ?:
            throw Util.missingProperty("extended", "extended", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("prefecture")
    stringAdapter.toJson(writer, value_.prefecture)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("extended")
    stringAdapter.toJson(writer, value_.extended)
    writer.endObject()
  }
}
