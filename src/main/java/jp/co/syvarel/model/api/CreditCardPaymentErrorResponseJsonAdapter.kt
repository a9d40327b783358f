/*
 * Decodes and encodes CreditCardPaymentErrorResponse with a Moshi streaming adapter. Keys are
 * matched by their index in options, unknown keys are skipped, and the details list is handled by
 * a Moshi list adapter built for Detail. Both properties are nullable with no defaults, so no bit
 * mask or reflective constructor is needed.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for [CreditCardPaymentErrorResponse].
 */
class CreditCardPaymentErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardPaymentErrorResponse>() {
  private val options = JsonReader.Options.of("reason", "details")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  /**
   * Builds the adapter from a parameterized List<Detail> type, so Moshi decodes every element with
   * the Detail adapter.
   */
  private val nullableListOfDetailAdapter: JsonAdapter<List<CreditCardPaymentErrorResponse.Detail>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, CreditCardPaymentErrorResponse.Detail::class.java),
          emptySet(), "details")

  override fun fromJson(reader: JsonReader): CreditCardPaymentErrorResponse {
    reader.beginObject()
    var reason: String? = null
    var details: List<CreditCardPaymentErrorResponse.Detail>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> reason = nullableStringAdapter.fromJson(reader)
        1 -> details = nullableListOfDetailAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key missing from the JSON simply leaves its property null, and a missing key is not an
    // error.
    return CreditCardPaymentErrorResponse(
        reason,
        details
    )
  }

  override fun toJson(writer: JsonWriter, value: CreditCardPaymentErrorResponse?) {
    // Only a null response object throws. The two nullable properties are always passed to their
    // adapters, even when they are null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value.reason)
    writer.name("details")
    nullableListOfDetailAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(CreditCardPaymentErrorResponse)")
  }
}
