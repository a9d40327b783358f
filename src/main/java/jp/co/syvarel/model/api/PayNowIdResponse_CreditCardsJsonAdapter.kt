/*
 * Reads and writes the card-list reply shape as a JSON object with three required strings and an
 * optional cardInfo array. One string adapter serves all three string keys, and card elements go
 * through the list adapter Moshi resolves for CardInfo. Reading fills nullable locals key by key,
 * then checks the required ones once the object closes.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [PayNowIdResponse.CreditCards].
 */
class PayNowIdResponse_CreditCardsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayNowIdResponse.CreditCards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("processId", "status", "message",
      "cardInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "processId")

  /**
   * The list adapter is nullable, so a JSON null for cardInfo yields null instead of failing.
   */
  private val nullableListOfCardInfoAdapter: JsonAdapter<List<PayNowIdResponse.CreditCards.CardInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PayNowIdResponse.CreditCards.CardInfo::class.java), emptySet(), "cardInfo")

  override fun fromJson(reader: JsonReader): PayNowIdResponse.CreditCards {
    var processId: String? = null
    var status: String? = null
    var message: String? = null
    var cardInfo: List<PayNowIdResponse.CreditCards.CardInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> processId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processId",
            "processId", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // No null check here: cardInfo may be null or absent, and an empty array stays an empty
        // list.
        3 -> cardInfo = 
            nullableListOfCardInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, in processId, status, message order, so the
    // error names the first of these that is missing.
    return PayNowIdResponse.CreditCards(
        processId = processId ?: throw Util.missingProperty("processId", "processId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        cardInfo = cardInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayNowIdResponse.CreditCards?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processId")
    stringAdapter.toJson(writer, value_.processId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    // cardInfo is always written, as an explicit JSON null when the list is null, so the key
    // survives a round trip.
    writer.name("cardInfo")
    nullableListOfCardInfoAdapter.toJson(writer, value_.cardInfo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PayNowIdResponse.CreditCards)"
}
