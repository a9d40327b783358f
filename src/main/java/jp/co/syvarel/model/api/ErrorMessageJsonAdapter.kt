/*
 * Converts ErrorMessage to and from a JSON object with one optional key, message. Because the
 * class gives message a default, reading tracks in a bit mask whether the key appeared. It then
 * calls either the plain constructor or a reflective one that lets Kotlin apply the default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * The reflective constructor is cached here. It is volatile so other threads see it once it is
   * set, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorMessage>? = null

  public override fun fromJson(reader: JsonReader): ErrorMessage {
    var message: String? = null
    // All bits start set, which marks every defaulted parameter as absent. Reading message clears
    // bit 0 and leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val result: ErrorMessage
    // For example, {"message":null} clears the bit and calls ErrorMessage(null) directly. {}
    // leaves the mask at -1, so the reflective path receives -1 and the default of null is used.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters match, and no default mask, so call the primary constructor
      result = ErrorMessage(
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = ErrorMessage::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      result = localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorMessage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ErrorMessage").append(')')
    }
}
