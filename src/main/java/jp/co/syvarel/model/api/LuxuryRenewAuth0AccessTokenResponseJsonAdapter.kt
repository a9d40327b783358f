/*
 * Converts LuxuryRenewAuth0AccessTokenResponse to and from a JSON object with one known key,
 * "access_token", through Moshi's String adapter. fromJson tracks with a bitmask whether that key
 * was present. It then uses either the direct constructor or the reflective one that applies the
 * declared default. toJson calls name for "access_token" every time and passes the token, null
 * included, to the string adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LuxuryRenewAuth0AccessTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuxuryRenewAuth0AccessTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "access_token")

  @Volatile
  private var constructorRef: Constructor<LuxuryRenewAuth0AccessTokenResponse>? = null

  override fun fromJson(reader: JsonReader): LuxuryRenewAuth0AccessTokenResponse {
    var access_token: String? = null
    // Every bit starts set, and reading "access_token" clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "access_token" appears more than once, the last value wins.
          access_token = nullableStringAdapter.fromJson(reader)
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
    // {"access_token": null} gives mask -2 and a direct call with null; {} keeps -1 and goes
    // through reflection instead.
    return if (mask0 == 0xfffffffe.toInt()) {
      LuxuryRenewAuth0AccessTokenResponse(
          access_token = access_token
      )
    } else {
      // The constructor that takes the mask and a marker applies the default for each set bit. It
      // is looked up once, and the @Volatile field makes the cached reference visible to other
      // threads.
      val localConstructor: Constructor<LuxuryRenewAuth0AccessTokenResponse> =
          this.constructorRef ?:
              LuxuryRenewAuth0AccessTokenResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          access_token,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LuxuryRenewAuth0AccessTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.access_token)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("LuxuryRenewAuth0AccessTokenResponse").append(')')
    }
}
