/*
 * Converts ReceiptHistoriesResponse.History to and from a JSON object through Moshi, using five
 * value adapters obtained once from the Moshi instance when the adapter is built. fromJson reads
 * the object key by key and matches each name by its index in a fixed table. It holds each value
 * in a local until the closing brace, then builds History. So an explicit null on a required
 * property fails at once, while a missing one fails only at the end. toJson writes the eleven keys
 * in table order, and hands appPay to whatever adapter Moshi supplies for History.AppPay.
 */
package jp.co.syvarel.model.api.receipt

import com.squareup.moshi.internal.Util

import jp.co.syvarel.model.api.receipt.ReceiptHistoriesResponse.History

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiptHistoriesResponse_HistoryJsonAdapter(moshi: Moshi) : JsonAdapter<History>() {

  /**
   * selectName returns a position in this list, and the when branches in fromJson match those
   * positions. Inserting or reordering a name means renumbering the branches: for example,
   * "slipNo" is 9 and "appPay" is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "calculatedAmount", "branchCode", "branchName", "registerNum", "receiptNum", "businessDate",
      "receiptType", "paymentDatetime", "paymentStatusType", "slipNo", "appPay")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "calculatedAmount")

  /**
   * This one adapter serves all six required strings (branchCode, branchName, businessDate,
   * receiptType, paymentDatetime, paymentStatusType), not only branchCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "branchCode")

  /**
   * The lookup uses the boxed Integer type, so a JSON null for registerNum or receiptNum reads
   * back as Kotlin null instead of being refused.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "registerNum")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slipNo")

  private val nullableAppPayAdapter: JsonAdapter<History.AppPay?> =
      moshi.adapter(History.AppPay::class.java, emptySet(), "appPay")

  /**
   * Serializers
   */
  override fun toJson(writer: JsonWriter, value: History?) {
    // A null History is refused before beginObject, so nothing partial reaches the writer.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calculatedAmount")
    intAdapter.toJson(writer, value.calculatedAmount)
    writer.name("branchCode")
    stringAdapter.toJson(writer, value.branchCode)
    writer.name("branchName")
    stringAdapter.toJson(writer, value.branchName)
    writer.name("registerNum")
    // When registerNum or receiptNum is null, the writer's serializeNulls setting decides whether
    // the key is written with null or dropped.
    nullableIntAdapter.toJson(writer, value.registerNum)
    writer.name("receiptNum")
    nullableIntAdapter.toJson(writer, value.receiptNum)
    writer.name("businessDate")
    stringAdapter.toJson(writer, value.businessDate)
    writer.name("receiptType")
    stringAdapter.toJson(writer, value.receiptType)
    writer.name("paymentDatetime")
    stringAdapter.toJson(writer, value.paymentDatetime)
    writer.name("paymentStatusType")
    stringAdapter.toJson(writer, value.paymentStatusType)
    writer.name("slipNo")
    nullableStringAdapter.toJson(writer, value.slipNo)
    writer.name("appPay")
    nullableAppPayAdapter.toJson(writer, value.appPay)
    writer.endObject()
  }

  /**
   * Deserializers
   */
  override fun fromJson(reader: JsonReader): History? {
    // Each local stays null until its key is read. After the loop, null on a required property can
    // only mean the key never appeared. A key that repeats keeps its last value.
    var mutable_calculatedAmount: Int? = null
    var mutable_branchCode: String? = null
    var mutable_branchName: String? = null
    var mutable_registerNum: Int? = null
    var mutable_receiptNum: Int? = null
    var mutable_businessDate: String? = null
    var mutable_receiptType: String? = null
    var mutable_paymentDatetime: String? = null
    var mutable_paymentStatusType: String? = null
    var mutable_slipNo: String? = null
    var mutable_appPay: History.AppPay? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required property, an explicit null fails here with unexpectedNull:
        // {"calculatedAmount": null} throws before any later key is read.
        0 -> mutable_calculatedAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "calculatedAmount", "calculatedAmount", reader)
        1 -> mutable_branchCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "branchCode", "branchCode", reader)
        2 -> mutable_branchName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "branchName", "branchName", reader)
        // For optional properties, {"registerNum": null} and a missing registerNum both leave
        // null, so History cannot tell the two apart.
        3 -> mutable_registerNum = nullableIntAdapter.fromJson(reader)
        4 -> mutable_receiptNum = nullableIntAdapter.fromJson(reader)
        5 -> mutable_businessDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "businessDate", "businessDate", reader)
        6 -> mutable_receiptType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "receiptType", "receiptType", reader)
        7 -> mutable_paymentDatetime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentDatetime", "paymentDatetime", reader)
        8 -> mutable_paymentStatusType =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentStatusType",
                "paymentStatusType", reader)
        9 -> mutable_slipNo = nullableStringAdapter.fromJson(reader)
        // The nested object is parsed in full by the AppPay adapter Moshi supplies, and any
        // exception it throws passes out of this method.
        10 -> mutable_appPay = nullableAppPayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, which leaves the reader at the next
          // name.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required checks. The arguments are checked in the
    // order written, so an object missing both branchCode and businessDate reports branchCode.
    reader.endObject()
    return History(calculatedAmount = mutable_calculatedAmount
        ?: throw Util.missingProperty("calculatedAmount", "calculatedAmount", reader),
        branchCode = mutable_branchCode
            ?: throw Util.missingProperty("branchCode", "branchCode", reader),
        branchName = mutable_branchName
            ?: throw Util.missingProperty("branchName", "branchName", reader),
        registerNum = mutable_registerNum, receiptNum = mutable_receiptNum,
        businessDate = mutable_businessDate
            ?: throw Util.missingProperty("businessDate", "businessDate", reader),
        receiptType = mutable_receiptType
            ?: throw Util.missingProperty("receiptType", "receiptType", reader),
        paymentDatetime = mutable_paymentDatetime
            ?: throw Util.missingProperty("paymentDatetime", "paymentDatetime", reader),
        paymentStatusType = mutable_paymentStatusType
            ?: throw Util.missingProperty("paymentStatusType", "paymentStatusType", reader),
        slipNo = mutable_slipNo, appPay = mutable_appPay)
  }

  /**
   * The capacity of 54 is exactly the length of the fixed text appended.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(ReceiptHistoriesResponse.History)")
  }
}
