/*
 * Builds VoteItemnameNumberResponse from a JSON object and writes it back, telling apart a "vote"
 * key that is absent from one present with a null value. A bit mask records which constructor
 * parameters were seen. If all were seen, the plain constructor runs; otherwise Kotlin's synthetic
 * defaults constructor is found by reflection, cached and called with the mask.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class VoteItemnameNumberResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VoteItemnameNumberResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vote")

  private val nullableResultNumberPropertiesAdapter: JsonAdapter<ResultNumberProperties?> =
      moshi.adapter<ResultNumberProperties?>(ResultNumberProperties::class.java, emptySet(), "vote")

  @Volatile
  private var constructorRef: Constructor<VoteItemnameNumberResponse>? = null

  override fun fromJson(reader: JsonReader): VoteItemnameNumberResponse {
    var vote: ResultNumberProperties? = null
    // All bits start set, and each set bit means the parameter takes its default. Reading "vote"
    // clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vote = nullableResultNumberPropertiesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"vote": null} gives a mask of -2 and the plain constructor runs with null,
    // while {} leaves -1, so the declared default for vote is applied through the reflective
    // constructor.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return VoteItemnameNumberResponse(
          vote = vote
      )
    } else {
      // The synthetic constructor takes the parameters, then the int mask, then a marker, and the
      // first lookup is stored in the volatile field for later calls.
      val localConstructor: Constructor<VoteItemnameNumberResponse> =
          this.constructorRef ?: VoteItemnameNumberResponse::class.java.getDeclaredConstructor(
          ResultNumberProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          vote,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: VoteItemnameNumberResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vote")
    nullableResultNumberPropertiesAdapter.toJson(writer, value.vote)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VoteItemnameNumberResponse").append(')') }
}
