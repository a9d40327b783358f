/*
 * Maps LuxuryPostGeneralResponse to and from a JSON object with the single key "status", using
 * Moshi's LuxuryStatus adapter for the value. While reading, a bitmask records whether the key
 * appeared. That mask chooses between the plain constructor and a reflective one that fills in the
 * declared default. Writing always calls name for "status" and passes the value, null included, to
 * the delegate.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LuxuryPostGeneralResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuxuryPostGeneralResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
      moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<LuxuryPostGeneralResponse>? = null

  override fun fromJson(reader: JsonReader): LuxuryPostGeneralResponse {
    var status: LuxuryStatus? = null
    // -1 sets every bit; clearing bit 0 marks status as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A duplicate "status" key replaces the value read before it.
          status = nullableLuxuryStatusAdapter.fromJson(reader)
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
    // An explicit "status" of null still yields -2 and this direct call; only a missing key leaves
    // -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      LuxuryPostGeneralResponse(
          status = status
      )
    } else {
      // Given the mask and the marker, this constructor substitutes the declared default for
      // status. It is resolved by reflection once and kept in the @Volatile field.
      val localConstructor: Constructor<LuxuryPostGeneralResponse> =
          this.constructorRef ?:
              LuxuryPostGeneralResponse::class.java.getDeclaredConstructor(LuxuryStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LuxuryPostGeneralResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableLuxuryStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The argument only presizes the builder; the resulting text does not depend on it.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LuxuryPostGeneralResponse").append(')')
    }
}
