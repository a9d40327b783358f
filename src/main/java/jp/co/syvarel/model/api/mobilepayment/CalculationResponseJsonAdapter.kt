/*
 * Reads and writes CalculationResponse as a JSON object keyed by its property names. fromJson
 * fills twelve local variables from the matching keys and skips unknown keys. Only amount is
 * required and must be present and non-null; every other field stays null when it is absent or
 * null. The locals are passed to the constructor by name, which maps the differently named locals
 * onto calculatedCouponDiscountPrice, isFullDiscount and isOverCouponDiscountPrice. toJson emits
 * all twelve keys in options order.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalculationResponseJsonAdapter(moshi: Moshi
    ) : JsonAdapter<CalculationResponse>() {
     /**
      * Twelve names. The position of each name is its branch number in fromJson; for example,
      * calculatedCouponDiscountPrice is 6 and calculatedAmount is 11.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("amount", "pointType", "grantPointQuantity", "redemptionPointQuantity", "grantPlanSkPointQuantity", "usePointType", "calculatedCouponDiscountPrice", "isFullDiscount","isOverCouponDiscountPrice", "servicePrice", "amountWithoutTax", "calculatedAmount")

     /**
      * Non-null Int delegate, used only for amount.
      */
     private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

     private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pointType")

     /**
      * The boxed Integer type lets the nine optional numbers be null; this one delegate serves all
      * of them.
      */
     private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "grantPointQuantity")

     /**
      * The boxed Boolean type lets both flags be null. A quoted string such as "true" is not
      * turned into a boolean and fails in the reader.
      */
     private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFullDiscount")

     override fun fromJson(reader: JsonReader): CalculationResponse {
          var amount: Int? = null
          var pointType: String? = null
          var grantPointQuantity: Int? = null
          var redemptionPointQuantity: Int? = null
          var grantPlanSkPointQuantity: Int? = null
          var usePointType: String? = null
          var couponDiscountPrice: Int? = null
          var isFullDiscountCoupon: Boolean? = null
          var isOverCoupon: Boolean? = null
          var servicePrice: Int? = null
          var amountWithoutTax: Int? = null
          var calculatedAmount: Int? = null

          reader.beginObject()
          while (reader.hasNext()) {
               // -1 marks a key outside options. Its name is still unconsumed, so both skips are
               // needed before the loop continues.
               when (reader.selectName(options)) {
                    -1 -> {
                         reader.skipName()
                         reader.skipValue()
                    }
                    // A JSON null for amount fails at once, while an absent amount is caught after
                    // the loop. A repeated key keeps the last value.
                    0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    1 -> pointType = nullableStringAdapter.fromJson(reader)
                    2 -> grantPointQuantity = nullableIntAdapter.fromJson(reader)
                    3 -> redemptionPointQuantity = nullableIntAdapter.fromJson(reader)
                    4 -> grantPlanSkPointQuantity = nullableIntAdapter.fromJson(reader)
                    5 -> usePointType = nullableStringAdapter.fromJson(reader)
                    // This value is stored under a shorter local name, and the constructor call
                    // below assigns it to calculatedCouponDiscountPrice.
                    6 -> couponDiscountPrice = nullableIntAdapter.fromJson(reader)
                    // The locals for both flags are named differently from the properties and are
                    // mapped by the named arguments below.
                    7 -> isFullDiscountCoupon = nullableBooleanAdapter.fromJson(reader)
                    8 -> isOverCoupon = nullableBooleanAdapter.fromJson(reader)
                    9 -> servicePrice = nullableIntAdapter.fromJson(reader)
                    10 -> amountWithoutTax = nullableIntAdapter.fromJson(reader)
                    11 -> calculatedAmount = nullableIntAdapter.fromJson(reader)
               }
          }
          reader.endObject()

          // Only amount is checked here. For example, {"amount":500} yields a response with amount
          // 500 and the other eleven fields null.
          return CalculationResponse(amount = amount ?: throw Util.missingProperty("amount", "amount", reader), pointType = pointType, grantPointQuantity = grantPointQuantity, redemptionPointQuantity = redemptionPointQuantity, grantPlanSkPointQuantity = grantPlanSkPointQuantity, usePointType = usePointType, calculatedCouponDiscountPrice = couponDiscountPrice, isFullDiscount=isFullDiscountCoupon, isOverCouponDiscountPrice = isOverCoupon, servicePrice = servicePrice, amountWithoutTax = amountWithoutTax, calculatedAmount = calculatedAmount)
     }

     override fun toJson(
          writer: JsonWriter,
          value_: CalculationResponse?
     ) {
          // Null is refused rather than written as JSON null; nullSafe() is needed for nullable
          // output.
          if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          writer.beginObject()
          writer.name("amount")

          // The written keys equal the keys in options, so reading this output back with fromJson
          // gives an equal data object even when null keys are dropped by the writer.
          intAdapter.toJson(writer, value_.amount)
          writer.name("pointType")
          nullableStringAdapter.toJson(writer, value_.pointType)
          writer.name("grantPointQuantity")
          nullableIntAdapter.toJson(writer, value_.grantPointQuantity)

          writer.name("redemptionPointQuantity")
          nullableIntAdapter.toJson(writer, value_.redemptionPointQuantity)

          writer.name("grantPlanSkPointQuantity")
          nullableIntAdapter.toJson(writer, value_.grantPlanSkPointQuantity)
          writer.name("usePointType")
          nullableStringAdapter.toJson(writer, value_.usePointType)
          writer.name("calculatedCouponDiscountPrice")
          nullableIntAdapter.toJson(writer, value_.calculatedCouponDiscountPrice)
          writer.name("isFullDiscount")
          nullableBooleanAdapter.toJson(writer, value_.isFullDiscount)
          writer.name("isOverCouponDiscountPrice")
          nullableBooleanAdapter.toJson(writer, value_.isOverCouponDiscountPrice)
          writer.name("servicePrice")
          nullableIntAdapter.toJson(writer, value_.servicePrice)
          writer.name("amountWithoutTax")
          nullableIntAdapter.toJson(writer, value_.amountWithoutTax)
          writer.name("calculatedAmount")
          nullableIntAdapter.toJson(writer, value_.calculatedAmount)

          writer.endObject()
     }

     /**
      * Capacity 41 equals the label length: 21 for the prefix, 19 for CalculationResponse and 1
      * for the parenthesis.
      */
     override fun toString(): String = buildString(capacity = 41) {
          append("GeneratedJsonAdapter(CalculationResponse)")
     }
}
