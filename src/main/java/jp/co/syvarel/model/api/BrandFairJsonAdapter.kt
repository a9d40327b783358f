/*
 * Converts BrandFair to and from a JSON object with the keys brand_id and list, using Moshi.
 * fromJson reads the keys in any order and matches each one against a prebuilt options table. It
 * passes each value to a String adapter or a List<Fair> adapter taken from the supplied Moshi, and
 * builds the object only after the closing brace. toJson always writes both keys in the same
 * order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandFairJsonAdapter(moshi: Moshi) : JsonAdapter<BrandFair>() {
    /**
     * A position in this table is the index that selectName returns: 0 for brand_id, 1 for list,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("brand_id", "list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "brandId")
    private val listOfFairAdapter: JsonAdapter<List<Fair>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Fair::class.java),
                    emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(BrandFair)"

    override fun fromJson(reader: JsonReader): BrandFair {
        var brandId: String? = null
        var fairs: List<Fair>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null throws at once, while a key that never appears
                // throws missingProperty after the loop. If a key repeats, the later value
                // replaces the earlier one.
                0 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId",
                        "brand_id", reader)
                1 -> fairs = listOfFairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and the arguments are checked in order, so a missing brand_id
        // is reported before a missing list.
        return BrandFair(
                brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                list = fairs ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandFair?) {
        // A null BrandFair is refused, so callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("list")
        listOfFairAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
