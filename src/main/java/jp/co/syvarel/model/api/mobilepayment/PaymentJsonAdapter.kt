/*
 * Converts between JSON objects and Payment values using Moshi's streaming reader and writer. The
 * constructor gets one string, int, nullable string, nullable int and boolean adapter from the
 * given Moshi instance. Both directions reuse these adapters for every property of the matching
 * type. fromJson reads the object's keys in whatever order they arrive, matches each against the
 * options table by index and keeps its value in a local. It builds Payment only after the closing
 * brace. toJson writes every property back under the same 21 keys, in table order.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * PaymentのJSON用アダプター
 */
class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

    /** オプション */
    private val options = JsonReader.Options.of(
        "brandType",
        "branchName",
        "amount",
        "paymentId",
        "cardNumber",
        "cardBrand",
        "veritransCustTxn",
        "pointType",
        "grantPointQuantity",
        "redemptionPointQuantity",
        "grantPlanSkPointQuantity",
        "redemptionSkPointQuantity",
        "skPointReflectionStatus",
        "onetimeBarcodeId",
        "paymentDatetime",
        "calculatedCouponDiscountPrice",
        "isFullDiscount",
        "servicePrice",
        "amountWithoutTax",
        "calculatedAmount",
        "usePointType"
    )

    /** 文字列 */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "brandType")

    /** 数値 */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "amount")

    /** 文字列(Nullable) */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cardNumber")

    /** 数値(Nullable) */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "grantPointQuantity"
    )

    /** 真偽値 */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isFullDiscount")

    /**
     * デシリアライズ
     */
    override fun fromJson(reader: JsonReader): Payment? {

        // The reader must be positioned at a JSON object; anything else, including a bare null,
        // makes this call throw, so reading a nullable Payment needs this adapter wrapped with
        // nullSafe.
        reader.beginObject()

        // Every slot starts as null, so after the loop a null means the key was absent or, for
        // optional keys, held JSON null; required keys are checked once when Payment is built.
        var brandType: String? = null
        var branchName: String? = null
        var amount: Int? = null
        var paymentId: String? = null
        var cardNumber: String? = null
        var cardBrand: String? = null
        // Filled from the key at index 6 of the options table, whose JSON name differs from this
        // property name.
        var transactionNumber: String? = null
        var pointType: String? = null
        var grantPointQuantity: Int? = null
        var redemptionPointQuantity: Int? = null
        var grantPlanSkPointQuantity: Int? = null
        var redemptionSkPointQuantity: Int? = null
        var skPointReflectionStatus: String? = null
        var onetimeBarcodeId: String? = null
        var paymentDatetime: String? = null
        var calculatedCouponDiscountPrice: Int? = null
        var isFullDiscount: Boolean? = null
        var servicePrice: Int? = null
        var amountWithoutTax: Int? = null
        var calculatedAmount: Int? = null
        var usePointType: String? = null

        // 順番に取得
        while (reader.hasNext()) {
            // selectName returns the position of the matching name in options, so these branch
            // indices must follow that table's order; inserting or moving a name there without
            // renumbering would put values into the wrong slots. If a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its whole value,
                    // including any nested object or array, are skipped to keep the reader on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required keys reject an explicit JSON null right away with an exception naming
                // the property, before the missing-key check after the loop.
                0 -> brandType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "brandType",
                            "brandType",
                            reader
                        )

                1 -> branchName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "branchName", "branchName",
                            reader
                        )

                2 -> amount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)

                3 -> paymentId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentId", "paymentId", reader)

                // Optional keys accept JSON null, so an explicit null and an absent key both leave
                // the slot null.
                4 -> cardNumber =
                    nullableStringAdapter.fromJson(reader)

                5 -> cardBrand =
                    nullableStringAdapter.fromJson(reader)

                6 -> transactionNumber =
                    nullableStringAdapter.fromJson(reader)

                7 -> pointType =
                    nullableStringAdapter.fromJson(reader)

                8 -> grantPointQuantity =
                    nullableIntAdapter.fromJson(reader)

                9 -> redemptionPointQuantity =
                    nullableIntAdapter.fromJson(reader)

                // Unlike the other point quantities, this one is required and is read with the
                // non-null int adapter.
                10 -> grantPlanSkPointQuantity =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "grantPlanSkPointQuantity",
                            "grantPlanSkPointQuantity",
                            reader
                        )

                11 -> redemptionSkPointQuantity =
                    nullableIntAdapter.fromJson(reader)

                12 -> skPointReflectionStatus =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "skPointReflectionStatus",
                            "skPointReflectionStatus",
                            reader
                        )

                13 -> onetimeBarcodeId =
                    nullableStringAdapter.fromJson(reader)

                14 -> paymentDatetime =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentDatetime", "paymentDatetime",
                            reader
                        )

                15 -> calculatedCouponDiscountPrice =
                    nullableIntAdapter.fromJson(reader)

                // The boolean is required; a missing key is not treated as false but fails when
                // Payment is built below.
                16 -> isFullDiscount =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFullDiscount", "isFullDiscount",
                            reader
                        )

                17 -> servicePrice =
                    nullableIntAdapter.fromJson(reader)

                18 -> amountWithoutTax =
                    nullableIntAdapter.fromJson(reader)

                19 -> calculatedAmount =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "calculatedAmount",
                            "calculatedAmount",
                            reader
                        )

                20 -> usePointType =
                    nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object continues
        // from the next token.
        reader.endObject()

        // Each of the nine required values is checked with missingProperty, which catches keys
        // never seen in the input: an otherwise complete object lacking paymentDatetime throws
        // here, whereas a missing cardNumber just becomes null.
        return Payment(
            brandType = brandType ?: throw Util.missingProperty("brandType", "brandType", reader),
            branchName = branchName ?: throw Util.missingProperty("branchName", "branchName", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "paymentId", reader),
            cardNumber = cardNumber,
            cardBrand = cardBrand,
            transactionNumber = transactionNumber,
            pointType = pointType,
            grantPointQuantity = grantPointQuantity,
            redemptionPointQuantity = redemptionPointQuantity,
            grantPlanSkPointQuantity = grantPlanSkPointQuantity
                ?: throw Util.missingProperty("grantPlanSkPointQuantity", "grantPlanSkPointQuantity", reader),
            redemptionSkPointQuantity = redemptionSkPointQuantity,
            skPointReflectionStatus = skPointReflectionStatus
                ?: throw Util.missingProperty("skPointReflectionStatus", "skPointReflectionStatus", reader),
            onetimeBarcodeId = onetimeBarcodeId,
            paymentDatetime = paymentDatetime
                ?: throw Util.missingProperty("paymentDatetime", "paymentDatetime", reader),
            calculatedCouponDiscountPrice = calculatedCouponDiscountPrice,
            isFullDiscount = isFullDiscount
                ?: throw Util.missingProperty("isFullDiscount", "isFullDiscount", reader),
            servicePrice = servicePrice,
            amountWithoutTax = amountWithoutTax,
            calculatedAmount = calculatedAmount
                ?: throw Util.missingProperty("calculatedAmount", "calculatedAmount", reader),
            usePointType = usePointType
        )
    }

    /**
     * シリアライズ
     */
    override fun toJson(writer: JsonWriter, value: Payment?) {

        // Null input is refused rather than written as JSON null; callers that need that wrap this
        // adapter with nullSafe, as the message says.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name must be spelled exactly as in the options table for fromJson to read the
        // output back.
        writer.name("brandType")
        stringAdapter.toJson(writer, value.brandType)
        writer.name("branchName")
        stringAdapter.toJson(writer, value.branchName)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("paymentId")
        stringAdapter.toJson(writer, value.paymentId)
        writer.name("cardNumber")
        // Optional properties go through the nullable adapter; whether a null then appears as a
        // key with null or is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.name("cardBrand")
        nullableStringAdapter.toJson(writer, value.cardBrand)
        // transactionNumber is written under this JSON name, mirroring index 6 in fromJson.
        writer.name("veritransCustTxn")
        nullableStringAdapter.toJson(writer, value.transactionNumber)
        writer.name("pointType")
        nullableStringAdapter.toJson(writer, value.pointType)
        writer.name("grantPointQuantity")
        nullableIntAdapter.toJson(writer, value.grantPointQuantity)
        writer.name("redemptionPointQuantity")
        nullableIntAdapter.toJson(writer, value.redemptionPointQuantity)
        writer.name("grantPlanSkPointQuantity")
        intAdapter.toJson(writer, value.grantPlanSkPointQuantity)
        writer.name("redemptionSkPointQuantity")
        nullableIntAdapter.toJson(writer, value.redemptionSkPointQuantity)
        writer.name("skPointReflectionStatus")
        stringAdapter.toJson(writer, value.skPointReflectionStatus)
        writer.name("onetimeBarcodeId")
        nullableStringAdapter.toJson(writer, value.onetimeBarcodeId)
        writer.name("paymentDatetime")
        stringAdapter.toJson(writer, value.paymentDatetime)
        writer.name("calculatedCouponDiscountPrice")
        nullableIntAdapter.toJson(writer, value.calculatedCouponDiscountPrice)
        writer.name("isFullDiscount")
        booleanAdapter.toJson(writer, value.isFullDiscount)
        writer.name("servicePrice")
        nullableIntAdapter.toJson(writer, value.servicePrice)
        writer.name("amountWithoutTax")
        nullableIntAdapter.toJson(writer, value.amountWithoutTax)
        writer.name("calculatedAmount")
        intAdapter.toJson(writer, value.calculatedAmount)
        writer.name("usePointType")
        nullableStringAdapter.toJson(writer, value.usePointType)
        // Closes the object opened above; each name written in between must be followed by exactly
        // one value for the writer to accept this.
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 7
     * for Payment plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Payment")
        append(')')
    }
}
