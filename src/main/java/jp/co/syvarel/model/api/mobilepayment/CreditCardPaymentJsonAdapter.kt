/*
 * Converts CreditCardPayment to and from a JSON object with Moshi, reading fields in any order and
 * writing them in a fixed order. Both directions share the name table in options and four value
 * adapters, built once per adapter instance from the supplied Moshi. fromJson collects each field
 * into a local and then builds the data class in one call, so its init checks run only after the
 * whole object is read. toJson needs a non-null value and emits every property name, leaving nulls
 * to the writer's own null setting.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardPayment>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * rely on it: index 0 is orderId and 19 is cardHolderEmail. A new key must therefore be
     * appended here and given a branch with the matching number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId",
        "cardId",
        "mdkToken",
        "pointType",
        "redemptionPointQuantity",
        "rPointRedemptionId",
        "tPointMemberNumber",
        "usePointType",
        "couponId",
        "couponName",
        "isUsedCoupon",
        "couponDisplayType",
        "couponDiscountRate",
        "couponDiscountPrice",
        "expiredDate",
        "releaseDate",
        "nextAvailableDays",
        "cardHolderHomePhoneCountry",
        "cardHolderHomePhoneNumber",
        "cardHolderEmail"
    )
    /**
     * The third argument names the first property of this type for lookup messages; the same
     * adapter is reused for every String property. It returns null for a JSON null, which is why
     * fromJson checks orderId's result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardId")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null rather than
     * failing as a primitive int would; the Boolean adapter below works the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "redemptionPointQuantity")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUsedCoupon")

    override fun fromJson(reader: JsonReader): CreditCardPayment {
        reader.beginObject()
        var orderId: String? = null
        var cardId: String? = null
        var mdkToken: String? = null
        var pointType: String? = null
        var redemptionPointQuantity: Int? = null
        var rPointRedemptionId: String? = null
        var tPointMemberNumber: String? = null
        var usePointType: String? = null
        var couponId: String? = null
        var couponName: String? = null
        var isUsedCoupon: Boolean? = null
        var couponDisplayType: String? = null
        var couponDiscountRate: Int? = null
        var couponDiscountPrice: Int? = null
        var expiredDate: String? = null
        var releaseDate: String? = null
        var nextAvailableDays: Int? = null
        var cardHolderHomePhoneCountry: String? = null
        var cardHolderHomePhoneNumber: String? = null
        var cardHolderEmail: String? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
        // {"orderId":"a","orderId":"b"} yields orderId "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value,
                    // even a nested object or array, must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for orderId fails at once with a JsonDataException naming
                // the path, while an absent orderId is caught after the loop.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                    "orderId", reader)
                // Nullable fields accept both an absent key and a JSON null, and both leave the
                // local as null.
                1 -> cardId = nullableStringAdapter.fromJson(reader)
                2 -> mdkToken = nullableStringAdapter.fromJson(reader)
                3 -> pointType = nullableStringAdapter.fromJson(reader)
                4 -> redemptionPointQuantity = nullableIntAdapter.fromJson(reader)
                5 ->
                    rPointRedemptionId = nullableStringAdapter.fromJson(reader)
                6 ->
                    tPointMemberNumber = nullableStringAdapter.fromJson(reader)
                7 -> usePointType = nullableStringAdapter.fromJson(reader)
                8 -> couponId = nullableStringAdapter.fromJson(reader)
                9 -> couponName = nullableStringAdapter.fromJson(reader)
                10 -> isUsedCoupon = nullableBooleanAdapter.fromJson(reader)
                11 ->
                    couponDisplayType = nullableStringAdapter.fromJson(reader)
                12 ->
                    couponDiscountRate = nullableIntAdapter.fromJson(reader)
                13 ->
                    couponDiscountPrice = nullableIntAdapter.fromJson(reader)
                14 -> expiredDate = nullableStringAdapter.fromJson(reader)
                15 -> releaseDate = nullableStringAdapter.fromJson(reader)
                16 -> nextAvailableDays = nullableIntAdapter.fromJson(reader)
                17 ->
                    cardHolderHomePhoneCountry = nullableStringAdapter.fromJson(reader)
                18 ->
                    cardHolderHomePhoneNumber = nullableStringAdapter.fromJson(reader)
                19 -> cardHolderEmail = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor runs CreditCardPayment's init checks, so {"orderId":""} or a pointType
        // of "X" throws IllegalArgumentException from here rather than JsonDataException.
        return CreditCardPayment(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            cardId = cardId,
            mdkToken = mdkToken,
            pointType = pointType,
            redemptionPointQuantity = redemptionPointQuantity,
            rPointRedemptionId = rPointRedemptionId,
            tPointMemberNumber = tPointMemberNumber,
            usePointType = usePointType,
            couponId = couponId,
            couponName = couponName,
            isUsedCoupon = isUsedCoupon,
            couponDisplayType = couponDisplayType,
            couponDiscountRate = couponDiscountRate,
            couponDiscountPrice = couponDiscountPrice,
            expiredDate = expiredDate,
            releaseDate = releaseDate,
            nextAvailableDays = nextAvailableDays,
            phoneCountry = cardHolderHomePhoneCountry,
            phone = cardHolderHomePhoneNumber,
            cardHolderEmail = cardHolderEmail
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditCardPayment?) {
        // A null value has no object to write; callers needing null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether the null pair appears in the
        // output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("cardId")
        nullableStringAdapter.toJson(writer, value_.cardId)
        writer.name("mdkToken")
        nullableStringAdapter.toJson(writer, value_.mdkToken)
        writer.name("pointType")
        nullableStringAdapter.toJson(writer, value_.pointType)
        writer.name("redemptionPointQuantity")
        nullableIntAdapter.toJson(writer, value_.redemptionPointQuantity)
        writer.name("rPointRedemptionId")
        nullableStringAdapter.toJson(writer, value_.rPointRedemptionId)
        writer.name("tPointMemberNumber")
        nullableStringAdapter.toJson(writer, value_.tPointMemberNumber)
        writer.name("usePointType")
        nullableStringAdapter.toJson(writer, value_.usePointType)
        writer.name("couponId")
        nullableStringAdapter.toJson(writer, value_.couponId)
        writer.name("couponName")
        nullableStringAdapter.toJson(writer, value_.couponName)
        writer.name("isUsedCoupon")
        nullableBooleanAdapter.toJson(writer, value_.isUsedCoupon)
        writer.name("couponDisplayType")
        nullableStringAdapter.toJson(writer, value_.couponDisplayType)
        writer.name("couponDiscountRate")
        nullableIntAdapter.toJson(writer, value_.couponDiscountRate)
        writer.name("couponDiscountPrice")
        nullableIntAdapter.toJson(writer, value_.couponDiscountPrice)
        writer.name("expiredDate")
        nullableStringAdapter.toJson(writer, value_.expiredDate)
        writer.name("releaseDate")
        nullableStringAdapter.toJson(writer, value_.releaseDate)
        writer.name("nextAvailableDays")
        nullableIntAdapter.toJson(writer, value_.nextAvailableDays)
        writer.name("cardHolderHomePhoneCountry")
        // The properties phoneCountry and phone go out under the cardHolder JSON names, matching
        // the names fromJson reads.
        nullableStringAdapter.toJson(writer, value_.phoneCountry)
        writer.name("cardHolderHomePhoneNumber")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("cardHolderEmail")
        nullableStringAdapter.toJson(writer, value_.cardHolderEmail)
        writer.endObject()
    }

    /**
     * The capacity equals the result's length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * CreditCardPayment and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("CreditCardPayment").append(')')
    }
}
