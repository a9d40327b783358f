/*
 * Converts CouponOnetimeNumberingResponse to and from a JSON object with Moshi. fromJson collects
 * the three keys in any order, skips unknown keys, and then requires all three to be present.
 * toJson always writes them in one fixed order. A string adapter and a List<UsedCouponResponse>
 * adapter are built once from the Moshi instance and reused for each call.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponOnetimeNumberingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponOnetimeNumberingResponse>() {
    /**
     * Index 0 is onetimeCode, 1 is onetimeExpiredDate and 2 is usedCoupons; the when branches in
     * fromJson rely on this order.
     */
    private val options = JsonReader.Options.of("onetimeCode", "onetimeExpiredDate", "usedCoupons")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "onetimeCode")
    /**
     * The parameterized List type makes Moshi resolve the element adapter for UsedCouponResponse,
     * so each array entry is parsed by that type's adapter.
     */
    private val listOfUsedCouponResponseAdapter = moshi.adapter<List<UsedCouponResponse>>(Types.newParameterizedType(List::class.java, UsedCouponResponse::class.java), emptySet(), "usedCoupons")

    override fun toString(): String = "GeneratedJsonAdapter(CouponOnetimeNumberingResponse)"

    override fun fromJson(reader: JsonReader): CouponOnetimeNumberingResponse {
        var onetimeCode: String? = null
        var onetimeExpiredDate: String? = null
        var usedCoupons: List<UsedCouponResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> onetimeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onetimeCode", "onetimeCode", reader)
                1 -> onetimeExpiredDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onetimeExpiredDate", "onetimeExpiredDate", reader)
                // A JSON null for the list is an error, while an empty array is accepted and gives
                // an empty list.
                2 -> usedCoupons = listOfUsedCouponResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCoupons", "usedCoupons", reader)
                -1 -> {
                    // Unknown keys are dropped with their values so the loop can move on to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the three keys never seen in the object throws missingProperty, which is kept
        // distinct from the unexpectedNull raised for an explicit null.
        return CouponOnetimeNumberingResponse(
            onetimeCode = onetimeCode ?: throw Util.missingProperty("onetimeCode", "onetimeCode", reader),
            onetimeExpiredDate = onetimeExpiredDate ?: throw Util.missingProperty("onetimeExpiredDate", "onetimeExpiredDate", reader),
            usedCoupons = usedCoupons ?: throw Util.missingProperty("usedCoupons", "usedCoupons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponOnetimeNumberingResponse?) {
        if (value_ == null) {
            // Null values are refused; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onetimeCode")
        stringAdapter.toJson(writer, value_.onetimeCode)
        writer.name("onetimeExpiredDate")
        stringAdapter.toJson(writer, value_.onetimeExpiredDate)
        writer.name("usedCoupons")
        listOfUsedCouponResponseAdapter.toJson(writer, value_.usedCoupons)
        writer.endObject()
    }
}
