/*
 * Decodes and encodes SmilePointHistoryResponse. It delegates the data array to a List adapter of
 * HistoryTransactionResponse and the meta object to the SmilePointHistoryMeta adapter from the
 * same Moshi. Only historyItems has a default, so the mask tracks a single bit while meta is
 * checked on its own. An explicit null meta fails inside the read loop, and an absent one fails
 * after it. The defaults constructor is found once by reflection and kept in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "PropertyName")
class SmilePointHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmilePointHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the element type
     * rather than for a raw List.
     */
    private val nullableListOfHistoryTransactionResponseAdapter: JsonAdapter<List<HistoryTransactionResponse>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            HistoryTransactionResponse::class.java), emptySet(), "historyItems")

    private val smilePointHistoryMetaAdapter: JsonAdapter<SmilePointHistoryMeta>
            = moshi.adapter(SmilePointHistoryMeta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<SmilePointHistoryResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SmilePointHistoryResponse)"

    override fun fromJson(reader: JsonReader): SmilePointHistoryResponse {
        reader.beginObject()
        var historyItems: List<HistoryTransactionResponse>? = null
        var meta: SmilePointHistoryMeta? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    historyItems = nullableListOfHistoryTransactionResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // meta takes no mask bit because it has no default; a JSON null here is
                    // rejected at once, with both the property and the key named in the error.
                    meta = smilePointHistoryMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                            "meta", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked, and 0xfffffffe means data was present, even as null. Example:
        // {"meta":{}} leaves the mask at -1, so the defaults constructor fills historyItems.
        if (mask0 == 0xfffffffe.toInt()) {
            return SmilePointHistoryResponse(
                    historyItems = historyItems,
                    meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<SmilePointHistoryResponse> = this.constructorRef
                    ?: SmilePointHistoryResponse::class.java.getDeclaredConstructor(List::class.java,
                            SmilePointHistoryMeta::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    historyItems,
                    meta ?: throw Util.missingProperty("meta", "meta", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SmilePointHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfHistoryTransactionResponseAdapter.toJson(writer, value.historyItems)
        writer.name("meta")
        smilePointHistoryMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
