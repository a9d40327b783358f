/*
 * Converts PaymentHistories.PaymentHistory objects to and from JSON objects with Moshi. The
 * constructor gets four delegate adapters from the Moshi instance. fromJson matches each property
 * name against the options table by index and reads the value through the matching delegate. It
 * builds the object only after checking that the eight required properties arrived non-null.
 * toJson writes all eighteen properties in the same order as the options table, and the JSON key
 * "veritransCustTxn" maps to the Kotlin property transactionId in both directions.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentHistories_PaymentHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentHistories.PaymentHistory>() {
    /**
     * Each name's position is the index that selectName returns in fromJson, so reordering or
     * inserting names here means renumbering the when branches to match; for example, "amount"
     * sits at index 3 and is read by branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandType", "branchCode", "branchName", "amount", "paymentDatetime", "paymentStatusType", "paymentId", "payType", "pointType", "grantPointQuantity", "redemptionPointQuantity", "grantPlanSkPointQuantity", "redemptionSkPointQuantity", "skPointReflectionStatus", "onetimeBarcodeId", "cardNumber", "cardBrand", "veritransCustTxn")
    /**
     * Shared by all eight required string properties; its results are checked for null by the
     * caller.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        val annotations = emptySet<Annotation>()
        // The third argument is the name Moshi uses in its failure message if it cannot create the
        // adapter, and does not limit which properties the adapter serves.
        this.stringAdapter = moshi.adapter(String::class.java, annotations, "brandType")
        // Integer.TYPE is the primitive int class, for which Moshi returns its int adapter without
        // null handling, so a JSON null for amount already fails inside the adapter.
        this.intAdapter = moshi.adapter(java.lang.Integer.TYPE, annotations, "amount")
        this.nullableStringAdapter = moshi.adapter(String::class.java, annotations, "pointType")
        // javaObjectType is the boxed java.lang.Integer, which Moshi maps to a null-safe adapter,
        // so a JSON null reads back as a null Int.
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, annotations, "grantPointQuantity")
    }

    /**
     * Properties may come in any order, and a repeated name overwrites the earlier value. A
     * required property given as JSON null throws at once, while a required property that never
     * appears throws only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): PaymentHistories.PaymentHistory? {
        reader.beginObject()
        // Every local starts null, so after the loop null means "not seen" for required
        // properties, while optional ones may legitimately stay null.
        var amount: Int? = null
        var brandType: String? = null
        var branchCode: String? = null
        var branchName: String? = null
        var paymentDatetime: String? = null
        var paymentStatusType: String? = null
        var paymentId: String? = null
        var payType: String? = null
        var pointType: String? = null
        var grantPointQuantity: Int? = null
        var redemptionPointQuantity: Int? = null
        var grantPlanSkPointQuantity: Int? = null
        var redemptionSkPointQuantity: Int? = null
        var skPointReflectionStatus: String? = null
        var onetimeBarcodeId: String? = null
        var cardNumber: String? = null
        var cardBrand: String? = null
        var transactionId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 means the name matched nothing in options, and both the name and its
                    // whole value, including any nested object or array, must be consumed so the
                    // reader lands on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandType = this.stringAdapter.fromJson(reader)
                    // Checking here reports the error at the reader's current path as an explicit
                    // null rather than later as a missing property.
                    if (brandType == null) {
                        throw Util.unexpectedNull("brandType", "brandType", reader)
                    }
                }
                1 -> {
                    branchCode = this.stringAdapter.fromJson(reader)
                    if (branchCode == null) {
                        throw Util.unexpectedNull("branchCode", "branchCode", reader)
                    }
                }
                2 -> {
                    branchName = this.stringAdapter.fromJson(reader)
                    if (branchName == null) {
                        throw Util.unexpectedNull("branchName", "branchName", reader)
                    }
                }
                3 -> {
                    amount = this.intAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                4 -> {
                    paymentDatetime = this.stringAdapter.fromJson(reader)
                    if (paymentDatetime == null) {
                        throw Util.unexpectedNull("paymentDatetime", "paymentDatetime", reader)
                    }
                }
                5 -> {
                    paymentStatusType = this.stringAdapter.fromJson(reader)
                    if (paymentStatusType == null) {
                        throw Util.unexpectedNull("paymentStatusType", "paymentStatusType", reader)
                    }
                }
                6 -> {
                    paymentId = this.stringAdapter.fromJson(reader)
                    if (paymentId == null) {
                        throw Util.unexpectedNull("paymentId", "paymentId", reader)
                    }
                }
                7 -> {
                    payType = this.stringAdapter.fromJson(reader)
                    if (payType == null) {
                        throw Util.unexpectedNull("payType", "payType", reader)
                    }
                }
                // Optional properties accept JSON null and simply stay null when absent.
                8 -> pointType = this.nullableStringAdapter.fromJson(reader)
                9 -> grantPointQuantity = this.nullableIntAdapter.fromJson(reader)
                10 -> redemptionPointQuantity = this.nullableIntAdapter.fromJson(reader)
                11 -> grantPlanSkPointQuantity = this.nullableIntAdapter.fromJson(reader)
                12 -> redemptionSkPointQuantity = this.nullableIntAdapter.fromJson(reader)
                13 -> skPointReflectionStatus = this.nullableStringAdapter.fromJson(reader)
                14 -> onetimeBarcodeId = this.nullableStringAdapter.fromJson(reader)
                15 -> cardNumber = this.nullableStringAdapter.fromJson(reader)
                16 -> cardBrand = this.nullableStringAdapter.fromJson(reader)
                // Index 17 is the key "veritransCustTxn", stored under the name transactionId.
                17 -> transactionId = this.nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // Consumes the closing brace before validation, so a failure below is raised with the
        // object fully read.
        reader.endObject()
        // Checks run in this fixed order and the first failure wins; for example, an object
        // lacking both branchCode and payType is reported as missing branchCode.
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
        // Copies the checked value into a non-null Int so the constructor receives a plain Int.
        val amountValue: Int = amount
        if (paymentDatetime == null) {
            throw Util.missingProperty("paymentDatetime", "paymentDatetime", reader)
        }
        if (paymentStatusType == null) {
            throw Util.missingProperty("paymentStatusType", "paymentStatusType", reader)
        }
        if (paymentId == null) {
            throw Util.missingProperty("paymentId", "paymentId", reader)
        }
        if (payType == null) {
            throw Util.missingProperty("payType", "payType", reader)
        }
        // Arguments are positional, so their order must match the PaymentHistory constructor's
        // parameter order.
        return PaymentHistories.PaymentHistory(brandType, branchCode, branchName, amountValue, paymentDatetime, paymentStatusType, paymentId, payType, pointType, grantPointQuantity, redemptionPointQuantity, grantPlanSkPointQuantity, redemptionSkPointQuantity, skPointReflectionStatus, onetimeBarcodeId, cardNumber, cardBrand, transactionId)
    }

    /**
     * Writes all eighteen properties in a fixed order. Null optional values go to the null-safe
     * delegates, which emit a JSON null that the writer may drop, depending on its serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentHistories.PaymentHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandType")
        this.stringAdapter.toJson(writer, value_.brandType)
        writer.name("branchCode")
        this.stringAdapter.toJson(writer, value_.branchCode)
        writer.name("branchName")
        this.stringAdapter.toJson(writer, value_.branchName)
        writer.name("amount")
        this.intAdapter.toJson(writer, value_.amount)
        writer.name("paymentDatetime")
        this.stringAdapter.toJson(writer, value_.paymentDatetime)
        writer.name("paymentStatusType")
        this.stringAdapter.toJson(writer, value_.paymentStatusType)
        writer.name("paymentId")
        this.stringAdapter.toJson(writer, value_.paymentId)
        writer.name("payType")
        this.stringAdapter.toJson(writer, value_.payType)
        writer.name("pointType")
        this.nullableStringAdapter.toJson(writer, value_.pointType)
        writer.name("grantPointQuantity")
        this.nullableIntAdapter.toJson(writer, value_.grantPointQuantity)
        writer.name("redemptionPointQuantity")
        this.nullableIntAdapter.toJson(writer, value_.redemptionPointQuantity)
        writer.name("grantPlanSkPointQuantity")
        this.nullableIntAdapter.toJson(writer, value_.grantPlanSkPointQuantity)
        writer.name("redemptionSkPointQuantity")
        this.nullableIntAdapter.toJson(writer, value_.redemptionSkPointQuantity)
        writer.name("skPointReflectionStatus")
        this.nullableStringAdapter.toJson(writer, value_.skPointReflectionStatus)
        writer.name("onetimeBarcodeId")
        this.nullableStringAdapter.toJson(writer, value_.onetimeBarcodeId)
        writer.name("cardNumber")
        this.nullableStringAdapter.toJson(writer, value_.cardNumber)
        writer.name("cardBrand")
        this.nullableStringAdapter.toJson(writer, value_.cardBrand)
        // This key must stay identical to the options entry at index 17, or a write-then-read
        // round trip would lose transactionId.
        writer.name("veritransCustTxn")
        this.nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }

    /**
     * Returns a fixed label assembled from two literals, independent of any field values.
     */
    override fun toString(): String {
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter")
        sb.append("(PaymentHistories.PaymentHistory)")
        val string = sb.toString()
        return string
    }
}
