/*
 * Converts AppError to and from JSON with the single key status, delegating the value to the
 * LuxuryStatus adapter from Moshi. Reading clears bit 0 of a mask when status appears. The primary
 * constructor is used only in that case; otherwise a cached synthetic constructor lets the class
 * supply its default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
      moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<AppError>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append('(').append("AppError").append(')') }

  override fun fromJson(reader: JsonReader): AppError? = reader.run {
    beginObject()
    var status: LuxuryStatus? = null
    // Only bit 0 matters here: it stays set when status is missing and is cleared when status is
    // read, even if the value is null.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // status
          status = nullableLuxuryStatusAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffffe means status was present, so the constructor receives the read value, whether
    // that value is null or not.
    return@run if (mask0 == 0xfffffffe.toInt()) {
      AppError(
          status = status
      )
    } else {
      val constructorRef = this@AppErrorJsonAdapter.constructorRef ?:
          AppError::class.java.getDeclaredConstructor(LuxuryStatus::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this@AppErrorJsonAdapter.constructorRef = it }
      // Passing mask0 with bit 0 set makes the synthetic constructor ignore the null argument and
      // use the declared default.
      constructorRef.newInstance(status, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppError?) {
    if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.run {
      beginObject()
      name("status")
      // status is written even when it is null, so the output always contains the key.
      nullableLuxuryStatusAdapter.toJson(writer, value.status)
      endObject()
    }
  }
}
