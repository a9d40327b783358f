/*
 * Maps one saved-card JSON object to CardInfo and back, renaming keys such as cardId to id and
 * cardNumber to maskedNumber. Five fields are required: four strings share one adapter, and
 * isDefaultCard uses a primitive boolean adapter; only cardholderName may be null. Reading gathers
 * each key into a nullable local and builds the object after the closing brace, while writing
 * emits all six keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [PayNowIdResponse.CreditCards.CardInfo].
 */
class PayNowIdResponse_CreditCards_CardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayNowIdResponse.CreditCards.CardInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardNumber",
      "cardExpire", "cardBrandType", "isDefaultCard", "cardholderName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The property has no default, so a missing or null isDefaultCard fails instead of becoming
   * false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "holderName")

  override fun fromJson(reader: JsonReader): PayNowIdResponse.CreditCards.CardInfo {
    var id: String? = null
    var maskedNumber: String? = null
    var expirationDate: String? = null
    var brand: String? = null
    var isDefault: Boolean? = null
    var holderName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the Kotlin property and the JSON key, for example id and
        // cardId.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "cardId", reader)
        1 -> maskedNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskedNumber",
            "cardNumber", reader)
        2 -> expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate",
            "cardExpire", reader)
        3 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
            "cardBrandType", reader)
        4 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefaultCard", reader)
        // cardholderName alone skips the null check, so a JSON null or an absent key gives
        // holderName null.
        5 -> holderName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with cardId "a", cardNumber "b", cardExpire "c", cardBrandType "d" and
    // isDefaultCard true builds a CardInfo whose holderName is null; dropping isDefaultCard throws
    // here.
    return PayNowIdResponse.CreditCards.CardInfo(
        id = id ?: throw Util.missingProperty("id", "cardId", reader),
        maskedNumber = maskedNumber ?: throw Util.missingProperty("maskedNumber", "cardNumber",
            reader),
        expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
            "cardExpire", reader),
        brand = brand ?: throw Util.missingProperty("brand", "cardBrandType", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefaultCard", reader),
        holderName = holderName
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayNowIdResponse.CreditCards.CardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("cardNumber")
    stringAdapter.toJson(writer, value_.maskedNumber)
    writer.name("cardExpire")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.name("cardBrandType")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("isDefaultCard")
    booleanAdapter.toJson(writer, value_.isDefault)
    // Written even when null, as an explicit JSON null.
    writer.name("cardholderName")
    nullableStringAdapter.toJson(writer, value_.holderName)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(PayNowIdResponse.CreditCards.CardInfo)"
}
