/*
 * Reads and writes ReceiptDetailResponse as a JSON object with the keys logo and receipts.
 * fromJson walks the object's names once and matches each against options by index. It hands logo
 * to a nullable String adapter and receipts to a List<Receipt> adapter, both taken from the same
 * Moshi instance. It builds the response only after endObject. toJson always writes both keys, in
 * that order.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [ReceiptDetailResponse].
 *
 * This adapter is NOT null-safe. You must call `nullSafe()` on this adapter to encode
 * and decode null as well as objects of this type.
 */
class ReceiptDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptDetailResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is logo, 1 is receipts, and -1 is
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logo",
      "receipts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logo")

  private val listOfReceiptAdapter: JsonAdapter<List<ReceiptDetailResponse.Receipt>> =
		  moshi.adapter(Types.newParameterizedType(List::class.java,
      ReceiptDetailResponse.Receipt::class.java), emptySet(), "receipts")

  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("ReceiptDetailResponse").append(')').toString()

  override fun fromJson(reader: JsonReader): ReceiptDetailResponse {
    var logo: String? = null
    var receipts: List<ReceiptDetailResponse.Receipt>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logo = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for receipts fails immediately, whereas a JSON null for logo is
        // simply kept as null.
        1 -> receipts = listOfReceiptAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receipts", "receipts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If receipts never appeared, construction fails with a missing-property error, while a
    // missing logo stays null. If a key is repeated, the last value read wins.
    return ReceiptDetailResponse(
        logo = logo,
        receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceiptDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("receipts")
    listOfReceiptAdapter.toJson(writer, value_.receipts)
    writer.endObject()
  }
}
