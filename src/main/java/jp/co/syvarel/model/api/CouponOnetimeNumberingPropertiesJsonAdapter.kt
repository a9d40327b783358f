/*
 * Converts CouponOnetimeNumberingProperties to and from a JSON object with Moshi. fromJson reads
 * the keys in any order into local nullable holders, matching each key by its index in a fixed
 * options table. It then builds the object and throws if any required field never arrived. toJson
 * writes all nine keys in a fixed order. Three delegate adapters, fetched from the Moshi instance
 * once at construction, do the per-value work for strings, primitive booleans and boxed ints.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponOnetimeNumberingPropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponOnetimeNumberingProperties>() {
    /**
     * The index of each name here is the branch number in fromJson (userId is 0, nextAvailableDays
     * is 8), so reordering this list without the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("userId", "member", "couponId", "couponCode", "isUsedManagement", "brandId", "maxProduct", "maxOrder", "nextAvailableDays")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "userId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isUsedManagement")
    /**
     * The boxed Int type is used so the adapter can yield null for a JSON null, which the three
     * optional int fields keep as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxProduct")

    override fun toString(): String = "GeneratedJsonAdapter(CouponOnetimeNumberingProperties)"

    override fun fromJson(reader: JsonReader): CouponOnetimeNumberingProperties {
        var userId: String? = null
        var member: String? = null
        var couponId: String? = null
        var couponCode: String? = null
        var isUsedManagement: Boolean? = null
        var brandId: String? = null
        var maxProduct: Int? = null
        var maxOrder: Int? = null
        var nextAvailableDays: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, unlike an absent
                // key, which fails later with missingProperty; for example {"userId":null} stops
                // here.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                // member has no null check, so a JSON null or a missing key both leave it null.
                1 -> member = stringAdapter.fromJson(reader)
                2 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "couponId", reader)
                3 -> couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode", "couponCode", reader)
                4 -> isUsedManagement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUsedManagement", "isUsedManagement", reader)
                5 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brandId", reader)
                // maxProduct, maxOrder and nextAvailableDays are optional: null or absent gives
                // null, with no error.
                6 -> maxProduct = nullableIntAdapter.fromJson(reader)
                7 -> maxOrder = nullableIntAdapter.fromJson(reader)
                8 -> nextAvailableDays = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only fields still null after the loop are checked here; for {} the first failure is
        // missingProperty for userId, since it is checked first.
        return CouponOnetimeNumberingProperties(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            member = member,
            couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
            couponCode = couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
            isUsedManagement = isUsedManagement ?: throw Util.missingProperty("isUsedManagement", "isUsedManagement", reader),
            brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
            maxProduct = maxProduct,
            maxOrder = maxOrder,
            nextAvailableDays = nextAvailableDays
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponOnetimeNumberingProperties?) {
        if (value_ == null) {
            // A null value is rejected outright; callers needing null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("member")
        // member and the three int fields go through the same adapters even when null, so how a
        // null appears in the output is left to the writer.
        stringAdapter.toJson(writer, value_.member)
        writer.name("couponId")
        stringAdapter.toJson(writer, value_.couponId)
        writer.name("couponCode")
        stringAdapter.toJson(writer, value_.couponCode)
        writer.name("isUsedManagement")
        booleanAdapter.toJson(writer, value_.isUsedManagement)
        writer.name("brandId")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("maxProduct")
        nullableIntAdapter.toJson(writer, value_.maxProduct)
        writer.name("maxOrder")
        nullableIntAdapter.toJson(writer, value_.maxOrder)
        writer.name("nextAvailableDays")
        nullableIntAdapter.toJson(writer, value_.nextAvailableDays)
        writer.endObject()
    }
}
