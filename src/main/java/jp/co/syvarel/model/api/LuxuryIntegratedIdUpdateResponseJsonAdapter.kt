/*
 * Turns LuxuryIntegratedIdUpdateResponse into a JSON object with a single "status" key and back,
 * passing the status value to the adapter Moshi supplies for LuxuryStatus. fromJson keeps a
 * bitmask of which parameters were present. That mask decides between the plain constructor and
 * the one that fills in declared defaults. toJson calls name for the key every time and passes the
 * value, null included, to the delegate.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LuxuryIntegratedIdUpdateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuxuryIntegratedIdUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
      moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<LuxuryIntegratedIdUpdateResponse>? = null

  override fun fromJson(reader: JsonReader): LuxuryIntegratedIdUpdateResponse {
    var status: LuxuryStatus? = null
    // All bits start set, and bit 0 is cleared once "status" has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "status" appears twice, the later value overwrites the earlier one.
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
    // {"status": null} leaves the mask at -2, which takes this branch with a null status; {}
    // leaves it at -1 and goes to the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      LuxuryIntegratedIdUpdateResponse(
          status = status
      )
    } else {
      // This constructor takes the values, the mask and a marker, and uses the declared default
      // for each set bit. It is found by reflection once, and @Volatile lets other threads see the
      // cached reference.
      val localConstructor: Constructor<LuxuryIntegratedIdUpdateResponse> =
          this.constructorRef ?:
              LuxuryIntegratedIdUpdateResponse::class.java.getDeclaredConstructor(LuxuryStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LuxuryIntegratedIdUpdateResponse?) {
    if (value_ == null) {
      // A null response cannot be written here; the caller must wrap the adapter in nullSafe
      // first.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableLuxuryStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LuxuryIntegratedIdUpdateResponse").append(')')
    }
}
