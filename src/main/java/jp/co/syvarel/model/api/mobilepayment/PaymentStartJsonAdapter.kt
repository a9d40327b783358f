/*
 * Converts between JSON objects and PaymentStart values. It reads keys in any order into locals,
 * builds the result after the closing brace, and writes both properties back under the same names.
 * authStartUrl must be present and non-null, while paymentId may be absent or null.
 */
package jp.co.syvarel.model.api.mobilepayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * PaymentStartのJSON用アダプター
 */
class PaymentStartJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentStart>() {

    /** オプション */
    private val options = JsonReader.Options.of(
        "authStartUrl",
        "paymentId"
    )

    /** 文字列 */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "authStartUrl")

    /** 文字列(Nullable) */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "paymentId")

    /**
     * デシリアライズ
     */
    override fun fromJson(reader: JsonReader): PaymentStart? {

        reader.beginObject()

        var authStartUrl: String? = null
        var paymentId: String? = null

        // 順番に取得
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the options table order; unknown names give -1 and are
            // skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> authStartUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authStartUrl", "authStartUrl",
                        reader
                    )

                1 -> paymentId =
                    nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A missing authStartUrl throws here, naming the property; a missing paymentId simply
        // becomes null.
        return PaymentStart(
            authStartUrl = authStartUrl ?: throw Util.missingProperty("authStartUrl", "authStartUrl", reader),
            paymentId = paymentId
        )
    }

    /**
     * シリアライズ
     */
    override fun toJson(writer: JsonWriter, value: PaymentStart?) {

        // Null input is refused; wrap this adapter with nullSafe to write JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("authStartUrl")
        stringAdapter.toJson(writer, value.authStartUrl)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for GeneratedJsonAdapter( plus 12 for PaymentStart plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("PaymentStart")
        append(')')
    }
}
