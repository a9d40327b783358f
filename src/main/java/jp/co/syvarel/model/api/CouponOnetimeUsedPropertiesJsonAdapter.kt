/*
 * Converts a JSON object into a CouponOnetimeUsedProperties and back, matching keys by their index
 * in a fixed list of names. Reading collects each field in a local variable. Once the object
 * closes, it checks that all five string fields were seen, while nextAvailableDays may be absent
 * or null. Writing emits all six keys in one fixed order, whatever order they arrived in.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponOnetimeUsedPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponOnetimeUsedProperties>() {
  /**
   * Positions in this list are the indexes that selectName returns and that the when branches in
   * fromJson match, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "userId", "couponId", "expiredDate",
      "releaseDate", "member", "nextAvailableDays")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  /**
   * Built from the boxed Integer class, so this adapter accepts a JSON null for nextAvailableDays
   * and yields a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "nextAvailableDays")

  override fun fromJson(reader: JsonReader): CouponOnetimeUsedProperties {
    var userId: String? = null
    var couponId: String? = null
    var expiredDate: String? = null
    var releaseDate: String? = null
    var member: String? = null
    var nextAvailableDays: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails here at once. A key that never appears
        // is caught later, when the object is built. If a key repeats, the last value read wins.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId",
            "couponId", reader)
        2 -> expiredDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredDate",
            "expiredDate", reader)
        3 -> releaseDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseDate",
            "releaseDate", reader)
        4 -> member = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member",
            "member", reader)
        // This is the only optional field: a missing key or a JSON null both leave it null without
        // raising an error.
        5 -> nextAvailableDays = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so a missing key is reported only once the whole object
    // has been consumed. For example, an object with every key but member throws missingProperty
    // for member.
    return CouponOnetimeUsedProperties(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
        expiredDate = expiredDate ?: throw Util.missingProperty("expiredDate", "expiredDate",
            reader),
        releaseDate = releaseDate ?: throw Util.missingProperty("releaseDate", "releaseDate",
            reader),
        member = member ?: throw Util.missingProperty("member", "member", reader),
        nextAvailableDays = nextAvailableDays
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponOnetimeUsedProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("couponId")
    stringAdapter.toJson(writer, value_.couponId)
    writer.name("expiredDate")
    stringAdapter.toJson(writer, value_.expiredDate)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value_.releaseDate)
    writer.name("member")
    stringAdapter.toJson(writer, value_.member)
    writer.name("nextAvailableDays")
    nullableIntAdapter.toJson(writer, value_.nextAvailableDays)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CouponOnetimeUsedProperties)"
}
