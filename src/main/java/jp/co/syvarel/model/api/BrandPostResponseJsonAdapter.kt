/*
 * Converts BrandPostResponse to and from a JSON object whose only known key is userbase. The
 * nested object is handed to the BrandPostProperties adapter obtained from Moshi. Other keys are
 * skipped, and the nested adapter's own required-field rules apply inside userbase.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandPostResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandPostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userbase")

  private val brandPostPropertiesAdapter: JsonAdapter<BrandPostProperties> =
      moshi.adapter(BrandPostProperties::class.java, emptySet(), "userbase")

  override fun fromJson(reader: JsonReader): BrandPostResponse {
    var userbase: BrandPostProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "userbase": null throws here. A missing userbase throws only after endObject, so {}
        // fails as a missing property.
        0 -> userbase = brandPostPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userbase", "userbase", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandPostResponse(
        userbase = userbase ?: throw Util.missingProperty("userbase", "userbase", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandPostResponse?) {
    // Writing null needs a nullSafe() wrapper, because this adapter itself rejects null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userbase")
    brandPostPropertiesAdapter.toJson(writer, value.userbase)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BrandPostResponse)"
}
