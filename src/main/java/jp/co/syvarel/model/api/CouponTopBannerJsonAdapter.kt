/*
 * Converts CouponTopBanner to and from JSON using Moshi's streaming reader and writer. fromJson
 * matches each key by its index in options, hands the value to a per-type delegate adapter, and
 * records in a bit mask which optional keys appeared. When all five optional keys appear, it calls
 * the primary constructor directly. Otherwise it calls the Kotlin default-argument constructor by
 * reflection, so that missing keys get their declared defaults. toJson always writes all twelve
 * keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime

/**
 * A [JsonAdapter] for [CouponTopBanner].
 */
class CouponTopBannerJsonAdapter(moshi: Moshi) : JsonAdapter<CouponTopBanner>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson are
   * keyed by those positions, so this order and those branches must stay in step.
   */
  private val options = JsonReader.Options.of("id", "type", "push_target", "start_date",
      "end_date", "order", "image_url", "brand_id", "url", "target", "campaign_id", "coupon_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val couponTopBannerTypeAdapter: JsonAdapter<CouponTopBannerType> =
      moshi.adapter(CouponTopBannerType::class.java, emptySet(), "type")

  private val informationPushTargetAdapter: JsonAdapter<InformationPushTarget> =
      moshi.adapter(InformationPushTarget::class.java, emptySet(), "pushTarget")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "brandId")

  private val nullableInformationTargetAdapter: JsonAdapter<InformationTarget?> =
      moshi.adapter(InformationTarget::class.java, emptySet(), "target")

  @Volatile
  private var constructorRef: Constructor<CouponTopBanner>? = null

  /**
   * A required key that is present with a JSON null throws unexpectedNull at once. A required key
   * that is absent throws missingProperty only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): CouponTopBanner {
    reader.beginObject()
    // Bits of the optional properties that were read get cleared
    var mask0 = -1
    var id: String? = null
    var type: CouponTopBannerType? = null
    var pushTarget: InformationPushTarget? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    var order: Int? = null
    var imageUrl: String? = null
    var brandId: String? = null
    var url: String? = null
    var target: InformationTarget? = null
    var campaignId: String? = null
    var couponId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra server fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = couponTopBannerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> pushTarget = informationPushTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushTarget", "push_target", reader)
        3 -> startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "start_date", reader)
        4 -> endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
        5 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        6 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
        7 -> {
          brandId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 7 tells the default constructor that brandId was supplied, even if its
          // value was an explicit null.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          target = nullableInformationTargetAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          campaignId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          couponId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
      }
    }
    reader.endObject()
    // -3969 is -1 with 0x80+0x100+0x200+0x400+0x800 = 3968 removed, meaning all five optional keys
    // were read. For example, if only brand_id is missing, the mask is -3969 | 0x80 = -3841, and
    // the else branch runs.
    if (mask0 == -3969) {
      // Every optional property was read, so the primary constructor is enough
      return CouponTopBanner(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          pushTarget ?: throw Util.missingProperty("pushTarget", "push_target", reader),
          startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          order ?: throw Util.missingProperty("order", "order", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          brandId,
          url,
          target,
          campaignId,
          couponId
      )
    } else {
      // Missing optional properties take their defaults through the synthetic constructor
      val localConstructor: Constructor<CouponTopBanner> = this.constructorRef
          ?: CouponTopBanner::class.java.getDeclaredConstructor(
              String::class.java,
              CouponTopBannerType::class.java,
              InformationPushTarget::class.java,
              LocalDateTime::class.java,
              LocalDateTime::class.java,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java,
              InformationTarget::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // A set bit makes the constructor use that parameter's default. Bits 0 to 6 also stay set,
      // but those parameters have no defaults, so only bits 7 to 11 have any effect.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          pushTarget ?: throw Util.missingProperty("pushTarget", "push_target", reader),
          startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          order ?: throw Util.missingProperty("order", "order", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          brandId,
          url,
          target,
          campaignId,
          couponId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Nullable properties are passed to their adapters even when they are null, so whether the null
   * is written is decided by the writer's own settings.
   */
  override fun toJson(writer: JsonWriter, value: CouponTopBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    couponTopBannerTypeAdapter.toJson(writer, value.type)
    writer.name("push_target")
    informationPushTargetAdapter.toJson(writer, value.pushTarget)
    writer.name("start_date")
    localDateTimeAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    localDateTimeAdapter.toJson(writer, value.endDate)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("brand_id")
    nullableStringAdapter.toJson(writer, value.brandId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("target")
    nullableInformationTargetAdapter.toJson(writer, value.target)
    writer.name("campaign_id")
    nullableStringAdapter.toJson(writer, value.campaignId)
    writer.name("coupon_id")
    nullableStringAdapter.toJson(writer, value.couponId)
    writer.endObject()
  }

  /**
   * The capacity of 37 is exactly the length of the fixed text.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(CouponTopBanner)")
  }
}
