/*
 * Moshi adapter that maps ResultNumberProperties to and from a JSON object with one optional count
 * key. It uses the same mask scheme as the other generated adapters. A present key clears bit 0
 * and selects the direct constructor. A missing key keeps the mask at -1 and goes through a cached
 * reflective constructor that applies the default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultNumberPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultNumberProperties>() {
    @Volatile
    private var constructorRef: Constructor<ResultNumberProperties>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * The boxed Integer type lets a JSON null come through as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): ResultNumberProperties {
        var count: Int? = null
        // The bit stays set while the defaulted property is absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"count": 3} the mask is -2 and the result holds 3; for {} the mask stays -1.
        if (mask == -2) {
            return ResultNumberProperties(
                count = count
            )
        }
        // Let the synthetic constructor fill in the default.
        val localConstructor = constructorRef ?: ResultNumberProperties::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(count, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ResultNumberProperties?) {
        // Null input is refused; callers who need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResultNumberProperties)"
}
