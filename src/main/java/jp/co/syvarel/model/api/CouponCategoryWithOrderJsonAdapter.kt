/*
 * Converts CouponCategoryWithOrder to and from a JSON object keyed id, name and order. fromJson
 * fills three local nullables while scanning keys and skips any key it does not know. It
 * constructs the object only after the closing brace, so every property is checked at once. Both
 * strings share one adapter and order uses an Int adapter; toJson emits the keys in the same fixed
 * order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponCategoryWithOrderJsonAdapter(moshi: Moshi) : JsonAdapter<CouponCategoryWithOrder>() {
    /**
     * Position in this list is the number selectName returns, so adding a key means adding a
     * matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "order")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "order")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CouponCategoryWithOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponCategoryWithOrder {
        var id: String? = null
        var name: String? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                // For input such as {"id":"a","name":"b","order":3,"x":1}, order becomes 3 here
                // and the x pair is skipped by the branch below.
                2 -> order =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, after the whole object is read. A JSON null is caught
        // earlier, inside the loop.
        return CouponCategoryWithOrder(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponCategoryWithOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
