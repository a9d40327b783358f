/*
 * Reads and writes CouponPostResponse, handing the nested userbase object to the adapter that
 * moshi supplies for CouponPostProperties. It uses the same mask scheme as the
 * CouponPostProperties adapter, with a single bit for its one parameter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CouponPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userbase")

  /**
   * All parsing and writing of the nested object goes through this adapter. The userbase string
   * passed here only names the field in error messages.
   */
  private val nullableCouponPostPropertiesAdapter: JsonAdapter<CouponPostProperties?> =
      moshi.adapter<CouponPostProperties?>(CouponPostProperties::class.java, emptySet(),
      "userbase")

  @Volatile
  private var constructorRef: Constructor<CouponPostResponse>? = null

  override fun fromJson(reader: JsonReader): CouponPostResponse {
    var userbase: CouponPostProperties? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userbase = nullableCouponPostPropertiesAdapter.fromJson(reader)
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
    // Bit 0 is cleared whenever the userbase key appears, including with an explicit null, so only
    // a response lacking the key takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CouponPostResponse(
          userbase = userbase
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CouponPostResponse> = this.constructorRef ?:
          CouponPostResponse::class.java.getDeclaredConstructor(CouponPostProperties::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // With mask0 still -1, the constructor applies the null default for userbase. The final null
      // fills the marker parameter.
      localConstructor.newInstance(
          userbase,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CouponPostResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userbase")
    nullableCouponPostPropertiesAdapter.toJson(writer, value_.userbase)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CouponPostResponse)"
}
