/*
 * Reads and writes CalculationRequest as a JSON object whose keys match the property names.
 * fromJson gathers each known key into a local variable, skips unknown keys and requires only
 * orderId. It then hands every value to the CalculationRequest constructor, whose checks run last.
 * As a result, a bad pointType in the JSON surfaces from fromJson as IllegalArgumentException
 * rather than as a Moshi data error. toJson writes all eight keys in options order through three
 * shared delegates.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalculationRequestJsonAdapter(moshi: Moshi
    ) : JsonAdapter<CalculationRequest>() {
     /**
      * Index i in this list must match branch i in fromJson. For example, couponDiscountRate at
      * index 6 is read by branch 6.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("orderId", "pointType", "redemptionPointQuantity", "usePointType", "couponId", "couponDisplayType", "couponDiscountRate", "couponDiscountPrice")

     private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

     /**
      * Serves all four optional string fields. For these fields a JSON null and a missing key both
      * leave the local null, so the two cases cannot be told apart after parsing.
      */
     private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pointType")

     /**
      * The boxed Integer type lets the optional numbers be null. This delegate serves
      * redemptionPointQuantity and both coupon numbers.
      */
     private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "redemptionPointQuantity")

     override fun fromJson(reader: JsonReader): CalculationRequest {
          var orderId: String? = null
          var pointType: String? = null
          var redemptionPointQuantity: Int? = null
          var usePointType: String? = null

          var couponId: String? = null
          var couponDisplayType: String? = null
          var couponDiscountRate: Int? = null
          var couponDiscountPrice: Int? = null

          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    -1 -> {
                         reader.skipName()
                         reader.skipValue()
                    }
                    // A repeated key overwrites the earlier value. A JSON null for orderId fails
                    // immediately, but an empty string passes here and fails later in the
                    // constructor's require.
                    0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                    1 -> pointType = nullableStringAdapter.fromJson(reader)
                    2 -> redemptionPointQuantity = nullableIntAdapter.fromJson(reader)


                    3 -> usePointType = nullableStringAdapter.fromJson(reader)
                    4 -> couponId = nullableStringAdapter.fromJson(reader)
                    5 -> couponDisplayType = nullableStringAdapter.fromJson(reader)
                    6 -> couponDiscountRate =  nullableIntAdapter.fromJson(reader)
                    7 -> couponDiscountPrice =  nullableIntAdapter.fromJson(reader)
               }
          }
          reader.endObject()

          // Only orderId is checked for absence here. The constructor's init block then validates
          // orderId and the two point codes.
          return CalculationRequest(orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader), pointType = pointType, redemptionPointQuantity = redemptionPointQuantity, usePointType = usePointType, couponId = couponId, couponDisplayType = couponDisplayType, couponDiscountRate = couponDiscountRate, couponDiscountPrice = couponDiscountPrice)
     }

     override fun toJson(writer: JsonWriter, value_: CalculationRequest?) {
          // Null is refused rather than written; nullSafe() is needed for nullable output.
          if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          writer.beginObject()
          writer.name("orderId")
          stringAdapter.toJson(writer, value_.orderId)
          writer.name("pointType")
          // A null optional value goes through the writer's null handling, so whether the key
          // appears depends on the writer's serializeNulls setting.
          nullableStringAdapter.toJson(writer, value_.pointType)
          writer.name("redemptionPointQuantity")
          nullableIntAdapter.toJson(writer, value_.redemptionPointQuantity)

          writer.name("usePointType")
          nullableStringAdapter.toJson(writer, value_.usePointType)

          writer.name("couponId")
          nullableStringAdapter.toJson(writer, value_.couponId)
          writer.name("couponDisplayType")
          nullableStringAdapter.toJson(writer, value_.couponDisplayType)
          writer.name("couponDiscountRate")
          nullableIntAdapter.toJson(writer, value_.couponDiscountRate)
          writer.name("couponDiscountPrice")
          nullableIntAdapter.toJson(writer, value_.couponDiscountPrice)

          writer.endObject()
     }

     /**
      * Capacity 40 equals the length of the label: 21 for the prefix, 18 for CalculationRequest
      * and 1 for the parenthesis.
      */
     override fun toString(): String = buildString(capacity = 40) {
          append("GeneratedJsonAdapter(CalculationRequest)")
     }
}
