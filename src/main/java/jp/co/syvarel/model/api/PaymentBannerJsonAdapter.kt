/*
 * Reads and writes a PaymentBanner as a JSON object with four required keys: url, image_url,
 * aspect_ratio and indication. The String and Boolean delegate adapters are fetched once from the
 * Moshi instance at construction. fromJson maps each key to an index through the options table,
 * decodes the value into a local, and builds the banner only after the object is closed. toJson
 * writes the same four keys in the same order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentBannerJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentBanner>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order, and inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "image_url", "aspect_ratio", "indication")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Requested for the primitive boolean class rather than the boxed one, unlike the nullable
     * Boolean adapters used elsewhere.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "indication")

    /**
     * A key that appears twice keeps its last value. An explicit JSON null for any field throws
     * unexpectedNull as soon as it is read, and a field never seen throws missingProperty once the
     * object ends. The result is therefore either a fully filled banner or an exception.
     */
    override fun fromJson(reader: JsonReader): PaymentBanner? {
        reader.beginObject()
        var url: String? = null
        var imageUrl: String? = null
        var aspectRatio: String? = null
        var indication: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra fields in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)

                2 -> aspectRatio = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("aspectRatio", "aspect_ratio", reader)

                3 -> indication = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("indication", "indication", reader)
            }
        }
        reader.endObject()

        // For example, {"url":"a","image_url":"b","aspect_ratio":"c"} leaves indication null here,
        // so construction throws missingProperty naming indication.
        return PaymentBanner(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspect_ratio", reader),
            indication = indication ?: throw Util.missingProperty("indication", "indication", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentBanner?) {
        // A null value is rejected instead of being written as JSON null, so callers that need
        // null must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("aspect_ratio")
        stringAdapter.toJson(writer, value.aspectRatio)
        writer.name("indication")
        booleanAdapter.toJson(writer, value.indication)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 equals the length of the fixed label appended next.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(PaymentBanner)")
        return sb.toString()
    }

}
