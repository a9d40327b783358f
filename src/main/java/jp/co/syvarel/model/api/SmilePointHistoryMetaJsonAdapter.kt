/*
 * Reads and writes SmilePointHistoryMeta as a JSON object with the keys cursor and next_cursor,
 * both through one nullable String adapter. fromJson records in a bitmask which keys appeared. It
 * uses the direct constructor when both did; otherwise it uses a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes both keys in the same order every time.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "PropertyName")
class SmilePointHistoryMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmilePointHistoryMeta>() {
    /**
     * selectName returns the index in this list: 0 maps to cursor and 1 to next_cursor, so
     * reordering it requires changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "next_cursor")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    @Volatile
    private var constructorRef: Constructor<SmilePointHistoryMeta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SmilePointHistoryMeta)"

    override fun fromJson(reader: JsonReader): SmilePointHistoryMeta {
        reader.beginObject()
        var cursor: String? = null
        var nextCursor: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nextCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read. With only
        // {"cursor":"a"} the mask is 0xfffffffe, so next_cursor falls back to its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return SmilePointHistoryMeta(
                    cursor = cursor,
                    nextCursor = nextCursor
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<SmilePointHistoryMeta> = this.constructorRef
                    ?: SmilePointHistoryMeta::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(cursor, nextCursor, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmilePointHistoryMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value.cursor)
        writer.name("next_cursor")
        nullableStringAdapter.toJson(writer, value.nextCursor)
        writer.endObject()
    }
}
