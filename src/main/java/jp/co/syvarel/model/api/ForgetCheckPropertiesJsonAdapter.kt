/*
 * Converts ForgetCheckProperties to and from a JSON object whose three members are all optional
 * and nullable. fromJson records in a bitmask which members appeared. If all three appeared, it
 * calls the primary constructor. Otherwise it calls the default-arguments constructor through
 * reflection, so absent fields take their declared defaults. toJson always writes all three names.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class ForgetCheckPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgetCheckProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password", "updatedate",
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "password")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "updatedate")

  /**
   * Volatile, so a constructor cached by one thread is visible to others. Two threads racing here
   * at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ForgetCheckProperties>? = null

  override fun fromJson(reader: JsonReader): ForgetCheckProperties {
    var password: String? = null
    var updatedate: LocalDateTime? = null
    var userId: String? = null
    reader.beginObject()
    // Each bit that stays set marks a field whose default should apply: bit 0 is password, bit 1
    // is updatedate, bit 2 is userId. Starting at -1 sets every bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            password = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            userId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so every member was present. An explicit JSON
    // null counts as present, as in {"password":null,"updatedate":null,"userId":"u"}.
    if (mask0 == 0xfffffff8.toInt()) {
      return ForgetCheckProperties(
          password = password,
          updatedate = updatedate,
          userId = userId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            ForgetCheckProperties::class.java.getDeclaredConstructor(String::class.java,
            LocalDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask tells the constructor which arguments to replace with defaults. If only password
      // arrived, mask0 is 0xfffffff9 and updatedate and userId become null. The trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          password,
          updatedate,
          userId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ForgetCheckProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("updatedate")
    nullableLocalDateTimeAdapter.toJson(writer, value.updatedate)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("ForgetCheckProperties")
      append(')')
  }
}
