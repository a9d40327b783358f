/*
 * Reads and writes AnpanmanPointDetailsResponse as a JSON object with the keys status, message and
 * result. It follows the same scheme as the details adapter: per-field adapters from Moshi, a bit
 * mask of the keys seen, and a cached defaults constructor for when a key is missing. The result
 * value goes to the adapter Moshi supplies for AnpanmanPointDetails, so the nested object is
 * parsed in the same pass over the reader.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPointDetailsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnpanmanPointDetailsResponse>() {
    /**
     * The index order here matches the when branches and the mask bits 1, 2 and 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "result")

    private val nullableAnpanmanResponseStatusAdapter: JsonAdapter<AnpanmanResponseStatus?> =
        moshi.adapter(AnpanmanResponseStatus::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Parsing result recurses into this adapter, and any exception it throws propagates out of
     * this fromJson uncaught.
     */
    private val nullableAnpanmanPointDetailsAdapter: JsonAdapter<AnpanmanPointDetails?> =
        moshi.adapter(AnpanmanPointDetails::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<AnpanmanPointDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): AnpanmanPointDetailsResponse? {
        var status: AnpanmanResponseStatus? = null
        var message: String? = null
        var result: AnpanmanPointDetails? = null
        // Starts with every bit set; clearing bits 0 to 2 as the keys arrive leaves -8 once all
        // three are present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableAnpanmanResponseStatusAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    result = nullableAnpanmanPointDetailsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with status and result but no message clears the bits for 1 and 4 and
        // leaves -6. The bit for 2 stays set, so the defaults constructor gives message its
        // default null.
        return if (mask == - 8) {
            AnpanmanPointDetailsResponse(
                status = status,
                message = message,
                result = result,
            )
        } else {
            // Not every field was present: use the defaults constructor with the mask of missing fields
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                    constructorRef ?: AnpanmanPointDetailsResponse::class.java
                            .getDeclaredConstructor(AnpanmanResponseStatus::class.java,
                                    String::class.java, AnpanmanPointDetails::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also {
                // Cached so that later reads with missing keys skip the reflective lookup; because
                // the field is volatile, other threads see the stored constructor.
                constructorRef = it
            }
            localConstructor.newInstance(
                    status,
                    message,
                    result,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnpanmanPointDetailsResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All three keys are written in a fixed order, and result is serialized by the nested
        // details adapter.
        writer.name("status")
        nullableAnpanmanResponseStatusAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("result")
        nullableAnpanmanPointDetailsAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length of GeneratedJsonAdapter(AnpanmanPointDetailsResponse).
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("AnpanmanPointDetailsResponse").append(')')
        }
    }
}
