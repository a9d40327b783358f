/*
 * Reads and writes CouponCategory as a JSON object with the two string keys id and name. fromJson
 * walks the object key by key, matches each name against the options table, and collects values
 * into local nullables. It builds the category only after endObject, once both values are known.
 * toJson writes the same two keys in a fixed order through the one string adapter used for both
 * fields.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CouponCategory>() {
    /**
     * Position in this list is the index selectName returns, so it drives the when branches in
     * fromJson: 0 is id and 1 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CouponCategory").append(')')
    }

    @Suppress("unchecked_cast")
    override fun fromJson(reader: JsonReader): CouponCategory {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null for either key
            // fails at once with that key's path instead of being treated as absent.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
