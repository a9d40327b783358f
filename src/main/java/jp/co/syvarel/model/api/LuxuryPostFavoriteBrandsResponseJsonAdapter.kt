/*
 * Converts LuxuryPostFavoriteBrandsResponse to and from a JSON object whose only known key is
 * "brands", with each list element handled by Moshi's String adapter. fromJson records in a
 * bitmask whether the key was seen, then either calls the constructor directly or uses the one
 * that applies the declared default. toJson writes the key every time and passes the list, null
 * included, to the list adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class LuxuryPostFavoriteBrandsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuxuryPostFavoriteBrandsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brands")

  /**
   * Building List<String> with Types.newParameterizedType makes Moshi return a collection adapter
   * instead of one for a bare class.
   */
  private val nullableListOfStringAdapter: JsonAdapter<MutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.javaObjectType), emptySet(), "brands")

  @Volatile
  private var constructorRef: Constructor<LuxuryPostFavoriteBrandsResponse>? = null

  override fun fromJson(reader: JsonReader): LuxuryPostFavoriteBrandsResponse {
    var brands: MutableList<String?>? = null
    // Starts with every bit set; bit 0 is cleared once "brands" has been read, even if its value
    // is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "brands" is repeated, only the last list is kept.
          brands = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"brands": []} clears bit 0 (mask -2) and builds directly; {} keeps -1, so the
    // default-filling path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      LuxuryPostFavoriteBrandsResponse(
          brands = brands
      )
    } else {
      // Passing -1 with the marker tells this constructor to apply the declared default for
      // brands. The lookup happens once and is cached in a @Volatile field.
      val localConstructor: Constructor<LuxuryPostFavoriteBrandsResponse> =
          this.constructorRef ?:
              LuxuryPostFavoriteBrandsResponse::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          brands,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LuxuryPostFavoriteBrandsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brands")
    nullableListOfStringAdapter.toJson(writer, value_.brands)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LuxuryPostFavoriteBrandsResponse").append(')')
    }
}
