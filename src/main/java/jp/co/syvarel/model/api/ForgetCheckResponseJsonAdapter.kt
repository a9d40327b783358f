/*
 * Converts ForgetCheckResponse to and from a JSON object with one optional member, userbase, whose
 * value goes through the ForgetCheckProperties adapter obtained from Moshi. fromJson tracks
 * presence in a bitmask and chooses between the primary constructor and a reflected
 * default-arguments constructor, which is cached after first use.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForgetCheckResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgetCheckResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userbase")

  private val nullableForgetCheckPropertiesAdapter: JsonAdapter<ForgetCheckProperties?> =
      moshi.adapter<ForgetCheckProperties?>(ForgetCheckProperties::class.java, emptySet(),
      "userbase")

  @Volatile
  private var constructorRef: Constructor<ForgetCheckResponse>? = null

  override fun fromJson(reader: JsonReader): ForgetCheckResponse {
    var userbase: ForgetCheckProperties? = null
    reader.beginObject()
    // Bit 0 stays set for as long as userbase has not been seen.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            userbase = nullableForgetCheckPropertiesAdapter.fromJson(reader)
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
    // 0xfffffffe means userbase appeared, even as JSON null, so the primary constructor is used.
    // An empty object {} leaves mask0 at -1 and goes to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return ForgetCheckResponse(
          userbase = userbase
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            ForgetCheckResponse::class.java.getDeclaredConstructor(ForgetCheckProperties::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // With mask0 at -1, the constructor applies userbase's default of null. The final argument
      // fills the marker parameter.
      return localConstructor.newInstance(
          userbase,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ForgetCheckResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userbase")
    // The userbase name is always emitted, and the nullable adapter decides how a null value is
    // written.
    nullableForgetCheckPropertiesAdapter.toJson(writer, value.userbase)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("ForgetCheckResponse")
      append(')')
  }
}
