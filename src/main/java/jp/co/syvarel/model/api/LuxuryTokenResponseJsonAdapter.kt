/*
 * Reads and writes LuxuryTokenResponse as a JSON object with optional "status" and "data" members,
 * handing each value to an adapter obtained from the Moshi instance. fromJson records in a bitmask
 * which members appeared and uses it to pick either the plain constructor or a constructor found
 * by reflection and cached in a field shared across calls. toJson always writes both members, in a
 * fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** ADVISORY: This is generated code; do not modify by hand.  */
class LuxuryTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LuxuryTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "data")

    private val nullableLuxuryStatusAdapter: JsonAdapter<LuxuryStatus?> =
      moshi.adapter(LuxuryStatus::class.java, emptySet(), "status")

    private val nullableLuxuryTokenDataAdapter: JsonAdapter<LuxuryTokenData?> =
      moshi.adapter(LuxuryTokenData::class.java, emptySet(), "data")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each repeat the lookup,
     * and each one yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LuxuryTokenResponse>? = null

    /**
     * 41 is the exact length of GeneratedJsonAdapter(LuxuryTokenResponse): 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LuxuryTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LuxuryTokenResponse {
        var status: LuxuryStatus? = null
        var data: LuxuryTokenData? = null
        // Every bit starts set, and reading a member clears its bit even when its value is JSON
        // null, so an explicit null is kept rather than replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // status
                    status = nullableLuxuryStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // data
                    data = nullableLuxuryTokenDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so both members were present. Example: JSON
        // with only status gives -1 & ~1 = 0xFFFFFFFE, which fails this test and takes the
        // reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return LuxuryTokenResponse(
                    status = status,
                    data = data
            )
        } else {
            // The Kotlin constructor taking an int mask and a marker uses a parameter's default
            // wherever its bit is still set; the trailing null fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LuxuryTokenResponse> =
              this.constructorRef ?:
                  LuxuryTokenResponse::class.java.getDeclaredConstructor(LuxuryStatus::class.java,
                  LuxuryTokenData::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
            return localConstructor.newInstance(
                    status,
                    data,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LuxuryTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableLuxuryStatusAdapter.toJson(writer, value_.status)
        writer.name("data")
        nullableLuxuryTokenDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
