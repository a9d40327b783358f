/*
 * Converts PointStatus.RPoint to and from a JSON object of three optional integer balances. Every
 * property goes through one nullable Integer adapter, so any key may be missing or null. An object
 * with none of the keys yields an RPoint of three nulls.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PointStatus_RPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointStatus.RPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rakuten_point", "term_point",
      "rcash_point")

  /**
   * javaObjectType asks for the boxed Integer type, whose adapter can return null, while Moshi's
   * primitive int adapter rejects null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rakutenPoint")

  /**
   * 40 is the exact length: 21 for the prefix, 18 for PointStatus.RPoint and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PointStatus.RPoint").append(')') }

  public override fun fromJson(reader: JsonReader): PointStatus.RPoint {
    var rakutenPoint: Int? = null
    var termPoint: Int? = null
    var rCashPoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rakutenPoint = nullableIntAdapter.fromJson(reader)
        1 -> termPoint = nullableIntAdapter.fromJson(reader)
        2 -> rCashPoint = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointStatus.RPoint(
        rakutenPoint = rakutenPoint,
        termPoint = termPoint,
        rCashPoint = rCashPoint
    )
  }

  /**
   * Keys are written in the same order as options, and null input throws unless the adapter is
   * wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: PointStatus.RPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rakuten_point")
    nullableIntAdapter.toJson(writer, value_.rakutenPoint)
    writer.name("term_point")
    nullableIntAdapter.toJson(writer, value_.termPoint)
    writer.name("rcash_point")
    nullableIntAdapter.toJson(writer, value_.rCashPoint)
    writer.endObject()
  }
}
