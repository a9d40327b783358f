/*
 * Converts ApiError to and from JSON with the keys status and message, skipping unknown names.
 * Reading clears a mask bit for each key found and uses the primary constructor only when both
 * keys appeared; otherwise it calls the cached synthetic constructor so that the defaults apply.
 * Writing emits both keys, even when their values are null.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<ApiError>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append('(').append("ApiError").append(')') }

  override fun fromJson(reader: JsonReader): ApiError? = reader.run {
    beginObject()
    var status: Int? = null
    var message: String? = null
    // Bit 0 tracks status and bit 1 tracks message; a bit that is still set marks a key that was
    // absent.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // status
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // message
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffffc means both low bits are cleared. If the input held only message, the mask would
    // be 0xfffffffe and the else branch would run.
    return@run if (mask0 == 0xfffffffc.toInt()) {
      ApiError(
          status = status,
          message = message
      )
    } else {
      val constructorRef = this@ApiErrorJsonAdapter.constructorRef ?:
          ApiError::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this@ApiErrorJsonAdapter.constructorRef = it }
      // The set bits in mask0 tell the synthetic constructor which parameters take their defaults,
      // and the trailing null fills its marker parameter.
      constructorRef.newInstance(status, message, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.run {
      beginObject()
      name("status")
      nullableIntAdapter.toJson(writer, value.status)
      name("message")
      nullableStringAdapter.toJson(writer, value.message)
      endObject()
    }
  }
}
