/*
 * Reads and writes CouponPostProperties as a JSON object whose four keys are all optional and
 * nullable. While reading, fromJson clears one bit of mask0 for each key it sees. The final mask
 * chooses between calling the constructor directly and going through Kotlin's default-argument
 * constructor, which is looked up by reflection once and then kept in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class CouponPostPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<CouponPostProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unusedCoupon", "updatedate",
      "usedCoupon", "userId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "unusedCoupon")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "updatedate")

  /**
   * Volatile, so a constructor stored by one thread is seen by others. Two threads may both
   * perform the first lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<CouponPostProperties>? = null

  override fun fromJson(reader: JsonReader): CouponPostProperties {
    var unusedCoupon: String? = null
    var updatedate: LocalDateTime? = null
    var usedCoupon: String? = null
    var userId: String? = null
    // Starts with every bit set. Bit 0 stands for unusedCoupon, bit 1 for updatedate, bit 2 for
    // usedCoupon and bit 3 for userId, and a bit is cleared once its key is read, even when the
    // value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unusedCoupon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          usedCoupon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff0 only when bits 0 to 3 are all cleared, that is, when every one of the four
    // keys appeared.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CouponPostProperties(
          unusedCoupon = unusedCoupon,
          updatedate = updatedate,
          usedCoupon = usedCoupon,
          userId = userId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CouponPostProperties> = this.constructorRef ?:
          CouponPostProperties::class.java.getDeclaredConstructor(String::class.java,
              LocalDateTime::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // A set bit tells the constructor to use that parameter's default. For example, if only
      // userId was read, mask0 is 0xfffffff7, so the first three parameters take their null
      // defaults and the nulls passed for them are ignored. The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          unusedCoupon,
          updatedate,
          usedCoupon,
          userId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CouponPostProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unusedCoupon")
    nullableStringAdapter.toJson(writer, value_.unusedCoupon)
    writer.name("updatedate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
    writer.name("usedCoupon")
    nullableStringAdapter.toJson(writer, value_.usedCoupon)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CouponPostProperties)"
}
