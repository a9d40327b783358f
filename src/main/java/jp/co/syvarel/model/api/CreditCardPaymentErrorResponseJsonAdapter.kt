package jp.co.syvarel.model.api

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types

/**
 * A [JsonAdapter] for [CreditCardPaymentErrorResponse].
 */
class CreditCardPaymentErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardPaymentErrorResponse>() {
  private val options = JsonReader.Options.of("reason", "details")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  /**
   * The type is built as a parameterized list of Detail, so each element is read as a Detail.
   */
  private val nullableListOfDetailAdapter: JsonAdapter<List<CreditCardPaymentErrorResponse.Detail>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, CreditCardPaymentErrorResponse.Detail::class.java),
          emptySet(), "details")

  override fun fromJson(reader: JsonReader): CreditCardPaymentErrorResponse {
    reader.b()
    var reason: String? = null
    var details: List<CreditCardPaymentErrorResponse.Detail>? = null
    while (reader.r()) {
      when (reader.X(options)) {
        -1 -> {
          reader.Z()
          reader.a0()
        }
        // There is no null check or mask, because both properties are nullable with no defaults. A
        // missing key and an explicit null both leave null.
        0 -> reason = nullableStringAdapter.fromJson(reader)
        1 -> details = nullableListOfDetailAdapter.fromJson(reader)
      }
    }
    reader.h()
    return CreditCardPaymentErrorResponse(
        reason,
        details
    )
  }

  override fun toJson(writer: JsonWriter, value: CreditCardPaymentErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.s("reason")
    nullableStringAdapter.toJson(writer, value.reason)
    writer.s("details")
    nullableListOfDetailAdapter.toJson(writer, value.details)
    writer.p()
  }

  /**
   * 52 is the length of the appended text.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(CreditCardPaymentErrorResponse)")
  }
}
