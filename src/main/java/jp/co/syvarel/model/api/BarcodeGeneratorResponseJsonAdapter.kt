/*
 * Converts between JSON objects and BarcodeGeneratorResponse, reading only point_barcode_number
 * and skipping every other key. A one-bit mask records whether that key appeared. If it did, the
 * normal constructor is used; otherwise a synthetic defaults constructor, found by reflection and
 * cached in constructorRef, applies the declared default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BarcodeGeneratorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BarcodeGeneratorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("point_barcode_number")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pointBarcodeNumber")

    @Volatile
    private var constructorRef: Constructor<BarcodeGeneratorResponse>? = null
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BarcodeGeneratorResponse").append(')') }

    override fun fromJson(reader: JsonReader): BarcodeGeneratorResponse {
        var pointBarcodeNumber: String? = null
        // Bit 0 stands for pointBarcodeNumber; it is cleared once the key is read, including when
        // its value is a JSON null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pointBarcodeNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: for {} the loop never clears bit 0, mask stays -1, and the defaults constructor
        // receives -1, so the parameter takes its default null. For {"point_barcode_number":null}
        // the mask becomes 0xfffffffe and null is passed directly.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BarcodeGeneratorResponse(
                pointBarcodeNumber = pointBarcodeNumber
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH_ON_OVERRIDE")
            val localConstructor: Constructor<BarcodeGeneratorResponse> = this.constructorRef ?:
            BarcodeGeneratorResponse::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                pointBarcodeNumber,
                mask,
                null
            )
        }
    }

    /**
     * The name is always written; a null value is emitted only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: BarcodeGeneratorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_barcode_number")
        nullableStringAdapter.toJson(writer, value.pointBarcodeNumber)
        writer.endObject()
    }
}
