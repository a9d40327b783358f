/*
 * Converts AnpanmanUserResponse to and from JSON objects with the keys status, message and result,
 * handing each value to an adapter taken from Moshi at construction. While reading, a bit mask
 * records which keys appeared. If all three appeared, the primary constructor is called; otherwise
 * a reflected synthetic constructor applies the class defaults for the missing keys. Writing
 * always emits all three keys, nulls included.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnpanmanUserResponse>() {
  /**
   * The order of these names fixes the selectName results 0, 1 and 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "result")

  private val nullableAnpanmanResponseStatusAdapter: JsonAdapter<AnpanmanResponseStatus?> =
      moshi.adapter(AnpanmanResponseStatus::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableAnpanmanUserAdapter: JsonAdapter<AnpanmanUser?> =
      moshi.adapter(AnpanmanUser::class.java, emptySet(), "result")

  /**
   * Caches the reflected constructor, and volatile makes it visible across threads; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AnpanmanUserResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("AnpanmanUserResponse").append(')') }

  override fun fromJson(reader: JsonReader): AnpanmanUserResponse? = reader.run {
    beginObject()
    var status: AnpanmanResponseStatus? = null
    var message: String? = null
    var result: AnpanmanUser? = null
    // Every bit starts set, and reading a key clears its bit, so a cleared bit means the key was
    // present even when its value was null.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // status
          status = nullableAnpanmanResponseStatusAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // message
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // result
          result = nullableAnpanmanUserAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which means all keys were seen. If only
    // status is read, the mask is 0xfffffffe, so the reflective path fills defaults for message
    // and result.
    return@run if (mask0 == 0xfffffff8.toInt()) {
      AnpanmanUserResponse(
          status = status,
          message = message,
          result = result
      )
    } else {
      val constructorRef = this@AnpanmanUserResponseJsonAdapter.constructorRef ?:
          AnpanmanUserResponse::class.java.getDeclaredConstructor(AnpanmanResponseStatus::class.java,
          String::class.java, AnpanmanUser::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this@AnpanmanUserResponseJsonAdapter.constructorRef = it }
      constructorRef.newInstance(status, message, result, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AnpanmanUserResponse?) {
    if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.run {
      beginObject()
      name("status")
      nullableAnpanmanResponseStatusAdapter.toJson(writer, value.status)
      name("message")
      nullableStringAdapter.toJson(writer, value.message)
      name("result")
      nullableAnpanmanUserAdapter.toJson(writer, value.result)
      endObject()
    }
  }
}
