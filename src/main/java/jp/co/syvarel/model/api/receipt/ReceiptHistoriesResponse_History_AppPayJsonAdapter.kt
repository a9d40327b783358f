/*
 * Reads and writes the nested AppPay record of a History entry as a JSON object through Moshi, in
 * the same way as the History adapter. A fixed name table supplies the indexes that fromJson
 * switches on, and each value type has one shared adapter. Locals buffer each value until the
 * closing brace, and a single constructor call enforces the required properties. Six of the twenty
 * properties are required: brandType, amount, paymentId, payType, isFullDiscount and
 * isOverCouponDiscountPrice. The other fourteen may be null or absent, and toJson emits all twenty
 * keys in table order.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.internal.Util

import jp.co.syvarel.model.api.receipt.ReceiptHistoriesResponse.History.AppPay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiptHistoriesResponse_History_AppPayJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppPay>() {

  /**
   * The when in fromJson is keyed on positions in this list and must stay in step with it:
   * "isFullDiscount" is 16, and "amountWithoutTax" is 19, the last index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "brandType", "amount", "paymentId", "payType", "pointType", "grantPointQuantity",
      "redemptionPointQuantity", "grantPlanSkPointQuantity", "skPointReflectionStatus",
      "onetimeBarcodeId", "cardNumber", "cardBrand", "veritransCustTxn", "usePointType", "couponId",
      "calculatedCouponDiscountPrice", "isFullDiscount", "isOverCouponDiscountPrice", "servicePrice",
      "amountWithoutTax")

  /**
   * Shared by the three required strings brandType, paymentId and payType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  /**
   * Serves all eight optional strings, from pointType through couponId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pointType")

  /**
   * The lookup uses the boxed Integer type, so the six optional numbers accept JSON null: the
   * three point quantities, calculatedCouponDiscountPrice, servicePrice and amountWithoutTax.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "grantPointQuantity")

  /**
   * Neither flag has a default, so fromJson fails when a flag is missing instead of assuming
   * false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFullDiscount")

  /**
   * Serializers
   */
  override fun toJson(writer: JsonWriter, value: AppPay?) {
    // A null AppPay is refused before beginObject, so nothing partial reaches the writer.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandType")
    stringAdapter.toJson(writer, value.brandType)
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("paymentId")
    stringAdapter.toJson(writer, value.paymentId)
    writer.name("payType")
    stringAdapter.toJson(writer, value.payType)
    writer.name("pointType")
    // From here on, values may be null. With serializeNulls off, the writer drops such names, so
    // those keys are omitted from the output.
    nullableStringAdapter.toJson(writer, value.pointType)
    writer.name("grantPointQuantity")
    nullableIntAdapter.toJson(writer, value.grantPointQuantity)
    writer.name("redemptionPointQuantity")
    nullableIntAdapter.toJson(writer, value.redemptionPointQuantity)
    writer.name("grantPlanSkPointQuantity")
    nullableIntAdapter.toJson(writer, value.grantPlanSkPointQuantity)
    writer.name("skPointReflectionStatus")
    nullableStringAdapter.toJson(writer, value.skPointReflectionStatus)
    writer.name("onetimeBarcodeId")
    nullableStringAdapter.toJson(writer, value.onetimeBarcodeId)
    writer.name("cardNumber")
    nullableStringAdapter.toJson(writer, value.cardNumber)
    writer.name("cardBrand")
    nullableStringAdapter.toJson(writer, value.cardBrand)
    writer.name("veritransCustTxn")
    nullableStringAdapter.toJson(writer, value.veritransCustTxn)
    writer.name("usePointType")
    nullableStringAdapter.toJson(writer, value.usePointType)
    writer.name("couponId")
    nullableStringAdapter.toJson(writer, value.couponId)
    writer.name("calculatedCouponDiscountPrice")
    nullableIntAdapter.toJson(writer, value.calculatedCouponDiscountPrice)
    writer.name("isFullDiscount")
    // The two flags are always written as JSON booleans, because the properties they come from are
    // non-null.
    booleanAdapter.toJson(writer, value.isFullDiscount)
    writer.name("isOverCouponDiscountPrice")
    booleanAdapter.toJson(writer, value.isOverCouponDiscountPrice)
    writer.name("servicePrice")
    nullableIntAdapter.toJson(writer, value.servicePrice)
    writer.name("amountWithoutTax")
    nullableIntAdapter.toJson(writer, value.amountWithoutTax)
    writer.endObject()
  }

  /**
   * Deserializers
   */
  override fun fromJson(reader: JsonReader): AppPay? {
    // There are twenty locals, one per name in options, and null means not yet seen. If a key
    // repeats, the last value read is the one kept.
    var mutable_brandType: String? = null
    var mutable_amount: Int? = null
    var mutable_paymentId: String? = null
    var mutable_payType: String? = null
    var mutable_pointType: String? = null
    var mutable_grantPointQuantity: Int? = null
    var mutable_redemptionPointQuantity: Int? = null
    var mutable_grantPlanSkPointQuantity: Int? = null
    var mutable_skPointReflectionStatus: String? = null
    var mutable_onetimeBarcodeId: String? = null
    var mutable_cardNumber: String? = null
    var mutable_cardBrand: String? = null
    var mutable_veritransCustTxn: String? = null
    var mutable_usePointType: String? = null
    var mutable_couponId: String? = null
    var mutable_calculatedCouponDiscountPrice: Int? = null
    var mutable_isFullDiscount: Boolean? = null
    var mutable_isOverCouponDiscountPrice: Boolean? = null
    var mutable_servicePrice: Int? = null
    var mutable_amountWithoutTax: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required string, {"brandType": null} throws unexpectedNull here, and the reader's
        // path goes into the message.
        0 -> mutable_brandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "brandType", "brandType", reader)
        1 -> mutable_amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> mutable_paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentId", "paymentId", reader)
        3 -> mutable_payType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payType",
            "payType", reader)
        // Indexes 4 through 15 are optional and take whatever the nullable adapter returns. A JSON
        // null and a missing key both end up as null in AppPay.
        4 -> mutable_pointType = nullableStringAdapter.fromJson(reader)
        5 -> mutable_grantPointQuantity = nullableIntAdapter.fromJson(reader)
        6 -> mutable_redemptionPointQuantity = nullableIntAdapter.fromJson(reader)
        7 -> mutable_grantPlanSkPointQuantity = nullableIntAdapter.fromJson(reader)
        8 -> mutable_skPointReflectionStatus = nullableStringAdapter.fromJson(reader)
        9 -> mutable_onetimeBarcodeId = nullableStringAdapter.fromJson(reader)
        10 -> mutable_cardNumber = nullableStringAdapter.fromJson(reader)
        11 -> mutable_cardBrand = nullableStringAdapter.fromJson(reader)
        12 -> mutable_veritransCustTxn = nullableStringAdapter.fromJson(reader)
        13 -> mutable_usePointType = nullableStringAdapter.fromJson(reader)
        14 -> mutable_couponId = nullableStringAdapter.fromJson(reader)
        15 -> mutable_calculatedCouponDiscountPrice = nullableIntAdapter.fromJson(reader)
        // Both flags are required. A payload with no isFullDiscount gets through this loop and
        // fails only when AppPay is constructed below.
        16 -> mutable_isFullDiscount = booleanAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("isFullDiscount", "isFullDiscount", reader)
        17 -> mutable_isOverCouponDiscountPrice = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isOverCouponDiscountPrice", "isOverCouponDiscountPrice",
                reader)
        // Indexes 18 and 19 are optional again, like 4 through 15.
        18 -> mutable_servicePrice = nullableIntAdapter.fromJson(reader)
        19 -> mutable_amountWithoutTax = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so an unknown key of any shape
          // leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed first, so missingProperty is raised only after the whole
    // object has been read. The arguments are checked in the order written: with both brandType
    // and amount missing, the error names brandType.
    reader.endObject()
    return AppPay(brandType = mutable_brandType
        ?: throw Util.missingProperty("brandType", "brandType", reader), amount = mutable_amount
        ?: throw Util.missingProperty("amount", "amount", reader), paymentId = mutable_paymentId
        ?: throw Util.missingProperty("paymentId", "paymentId", reader), payType = mutable_payType
        ?: throw Util.missingProperty("payType", "payType", reader), pointType = mutable_pointType,
        grantPointQuantity = mutable_grantPointQuantity,
        redemptionPointQuantity = mutable_redemptionPointQuantity,
        grantPlanSkPointQuantity = mutable_grantPlanSkPointQuantity,
        skPointReflectionStatus = mutable_skPointReflectionStatus,
        onetimeBarcodeId = mutable_onetimeBarcodeId, cardNumber = mutable_cardNumber,
        cardBrand = mutable_cardBrand, veritransCustTxn = mutable_veritransCustTxn,
        usePointType = mutable_usePointType, couponId = mutable_couponId,
        calculatedCouponDiscountPrice = mutable_calculatedCouponDiscountPrice,
        isFullDiscount = mutable_isFullDiscount ?: throw Util.missingProperty("isFullDiscount",
            "isFullDiscount", reader), isOverCouponDiscountPrice = mutable_isOverCouponDiscountPrice
            ?: throw Util.missingProperty("isOverCouponDiscountPrice", "isOverCouponDiscountPrice",
                reader), servicePrice = mutable_servicePrice,
        amountWithoutTax = mutable_amountWithoutTax)
  }

  /**
   * The capacity of 61 is exactly the length of the appended text.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(ReceiptHistoriesResponse.History.AppPay)")
  }
}
