/*
 * Reads and writes the JSON form of Order. fromJson collects each known key into a nullable local
 * through an adapter matched to its type, and ignores unknown keys. After the object closes, it
 * checks that the four required fields are present and builds the Order. is3DSEnabled is optional:
 * it stays null when its key is absent or set to null. toJson writes all five keys in declaration
 * order.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {

    /**
     * Indices 0 to 4 here are the branch numbers in fromJson's when, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandType", "branchCode", "branchName", "amount", "is3DSEnabled"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "brandType")
    /**
     * Int::class.javaPrimitiveType is always non-null for Int, so the !! cannot throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")
    /**
     * The boxed Boolean type is used so that this adapter can return null for is3DSEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is3DSEnabled")

    override fun fromJson(reader: JsonReader): Order? {
        reader.beginObject()
        var brandType: String? = null
        var branchCode: String? = null
        var branchName: String? = null
        // amount is held as Int? so that a key that was never seen can be told apart from a real
        // 0.
        var amount: Int? = null
        var is3dsEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brandType",
                        "brandType", reader
                    )
                }
                1 -> {
                    branchCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "branchCode",
                        "branchCode", reader
                    )
                }
                2 -> {
                    branchName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "branchName",
                        "branchName", reader
                    )
                }
                3 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount", reader
                    )
                }
                // There is no null check here, and no missingProperty check later, so an absent
                // key and an explicit null both give is3DSEnabled = null.
                4 -> is3dsEnabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Required-field checks come after endObject so the full object is consumed first; they
        // report the first missing field in brandType, branchCode, branchName, amount order.
        reader.endObject()
        if (brandType == null) {
            throw Util.missingProperty("brandType", "brandType", reader)
        }
        if (branchCode == null) {
            throw Util.missingProperty("branchCode", "branchCode", reader)
        }
        if (branchName == null) {
            throw Util.missingProperty("branchName", "branchName", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        return Order(
            brandType = brandType,
            branchCode = branchCode,
            branchName = branchName,
            amount = amount,
            is3DSEnabled = is3dsEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        // Only non-null values are written; a null Order needs a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandType")
        stringAdapter.toJson(writer, value.brandType)
        writer.name("branchCode")
        stringAdapter.toJson(writer, value.branchCode)
        writer.name("branchName")
        stringAdapter.toJson(writer, value.branchName)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        // When is3DSEnabled is null, whether this key is written as null or dropped depends on the
        // writer's serializeNulls setting.
        writer.name("is3DSEnabled")
        nullableBooleanAdapter.toJson(writer, value.is3DSEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 27 equals the length of GeneratedJsonAdapter(Order): 21 + 5 + 1 characters.
        return buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Order")
            append(')')
        }
    }
}
