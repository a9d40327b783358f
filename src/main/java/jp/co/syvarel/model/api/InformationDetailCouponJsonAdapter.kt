/*
 * Converts InformationDetailCoupon to and from JSON objects for Moshi, mapping each snake_case key
 * to a constructor parameter. fromJson matches keys against a prebuilt options table and reads
 * each value with delegate adapters, which are obtained from the Moshi instance once at
 * construction. It also records in a bit mask which of the four defaulted parameters appeared. If
 * all four appeared, it calls the constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor, which is found by reflection and cached. toJson writes the ten keys back
 * in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.LocalDateTime

@OptIn(ExperimentalStdlibApi::class)
class InformationDetailCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InformationDetailCoupon>() {
  /**
   * The key order here fixes the indexes that selectName returns, so the when branches 0 through 9
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "brand_id", "display_type", "main_image_thumb_url", "brand_name",
      "before_price", "after_price", "start_date", "end_date")

  /**
   * One adapter serves all six required String properties; fromJson, not this adapter, rejects a
   * null result for them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
      moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

  /**
   * This reads the same String type as stringAdapter, but fromJson stores its null results as they
   * are, for the optional price fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "beforePrice")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  @Volatile
  private var constructorRef: Constructor<InformationDetailCoupon>? = null

  override fun fromJson(reader: JsonReader): InformationDetailCoupon {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var brandId: String? = null
    var displayType: CouponDisplayType? = null
    var mainImageThumbUrl: String? = null
    var brandName: String? = null
    var beforePrice: String? = null
    var afterPrice: String? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    // All bits start set. Bits 6 to 9 (0x40, 0x80, 0x100, 0x200) match the parameter positions of
    // beforePrice, afterPrice, startDate and endDate. Each bit is cleared when its key is read,
    // even if the value is an explicit null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once, while an absent key is
        // caught after the loop by missingProperty. A repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brand_id",
            reader)
        3 -> displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType",
            "display_type", reader)
        4 -> mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageThumbUrl",
            "main_image_thumb_url", reader)
        5 -> brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandName", "brand_name",
            reader)
        6 -> {
          beforePrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          afterPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          startDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          endDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc3f is -1 with bits 6 to 9 cleared, meaning all four optional keys were present. For
    // example, if only before_price is given, mask0 is 0xffffffbf, so the reflective path is
    // taken.
    if (mask0 == 0xfffffc3f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InformationDetailCoupon(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
          displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
          mainImageThumbUrl = mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl",
              "main_image_thumb_url", reader),
          brandName = brandName ?: throw Util.missingProperty("brandName", "brand_name", reader),
          beforePrice = beforePrice,
          afterPrice = afterPrice,
          startDate = startDate,
          endDate = endDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          InformationDetailCoupon::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, CouponDisplayType::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              LocalDateTime::class.java, LocalDateTime::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed so that the synthetic constructor uses the declared default, null, for
      // each optional parameter whose bit is still set. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
          displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
          mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader),
          brandName ?: throw Util.missingProperty("brandName", "brand_name", reader),
          beforePrice,
          afterPrice,
          startDate,
          endDate,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is refused. Every key is written, including the four optional ones, whose null
   * values go through the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: InformationDetailCoupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand_id")
    stringAdapter.toJson(writer, value_.brandId)
    writer.name("display_type")
    couponDisplayTypeAdapter.toJson(writer, value_.displayType)
    writer.name("main_image_thumb_url")
    stringAdapter.toJson(writer, value_.mainImageThumbUrl)
    writer.name("brand_name")
    stringAdapter.toJson(writer, value_.brandName)
    writer.name("before_price")
    nullableStringAdapter.toJson(writer, value_.beforePrice)
    writer.name("after_price")
    nullableStringAdapter.toJson(writer, value_.afterPrice)
    writer.name("start_date")
    nullableLocalDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    nullableLocalDateTimeAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
   * "InformationDetailCoupon" has 23 and ")" has 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InformationDetailCoupon").append(')') }
}
