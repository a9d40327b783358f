/*
 * Maps VoteNumberResponse to and from JSON, with the optional "vote" object handled by a nullable
 * ResultNumberProperties adapter. fromJson tracks in mask0 whether "vote" appeared. A present key,
 * even with a null value, calls the normal constructor, while an absent key goes through the
 * reflected defaults constructor so the declared default applies.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class VoteNumberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VoteNumberResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vote")

  private val nullableResultNumberPropertiesAdapter: JsonAdapter<ResultNumberProperties?> =
      moshi.adapter<ResultNumberProperties?>(ResultNumberProperties::class.java, emptySet(), "vote")

  /**
   * Holds the cached defaults constructor, filled on first need; it is volatile so that a lookup
   * made on one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<VoteNumberResponse>? = null

  override fun fromJson(reader: JsonReader): VoteNumberResponse {
    var vote: ResultNumberProperties? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vote = nullableResultNumberPropertiesAdapter.fromJson(reader)
          // Clearing bit 0 marks the parameter as supplied; a duplicate key clears the bit again
          // and keeps the last value.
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
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return VoteNumberResponse(
          vote = vote
      )
    } else {
      val localConstructor: Constructor<VoteNumberResponse> =
          this.constructorRef ?: VoteNumberResponse::class.java.getDeclaredConstructor(
          ResultNumberProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the lookup's order: vote, then the mask (for example -1 when "vote"
      // was missing, where a set bit 0 means use the default), then null for the marker.
      return localConstructor.newInstance(
          vote,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: VoteNumberResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vote")
    nullableResultNumberPropertiesAdapter.toJson(writer, value.vote)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VoteNumberResponse").append(')') }
}
