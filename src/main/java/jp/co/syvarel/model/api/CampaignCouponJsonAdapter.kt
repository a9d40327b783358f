/*
 * Converts a CampaignCoupon to and from a JSON object whose snake_case keys are listed in options,
 * handing each value to a per-type adapter fetched from the Moshi instance once, when this adapter
 * is built. Reading stores each recognised value in a local and skips unknown keys. It then
 * requires twenty-one fields to be present and non-null, while the rest may be null or absent. Two
 * bit masks record which defaultable fields appeared: if all of them did, the primary constructor
 * is called directly, otherwise a cached reflective constructor fills the absent ones with their
 * defaults. Writing emits all forty keys in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

/**
 * Silences warnings such as those from the java.lang.Boolean class literals used in the reflective
 * constructor lookup below.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CampaignCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignCoupon>() {
  /**
   * selectName returns the index of a name in this list, and that index picks the case in
   * fromJson; for indices 21 to 39 it also fixes the mask bit, so inserting a key mid-list would
   * shift every later case and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "display_number",
      "name", "stamps", "brand_id", "display_type", "order", "campaign_id", "campaign_type",
      "category", "comment", "terms_of_use", "alone_use", "start_date", "end_date", "show_type",
      "target_account", "image_url", "main_image_url", "main_image_thumb_url", "before_price",
      "before_price_tax", "after_price", "after_price_tax", "before_price_without_tax",
      "before_price_with_tax", "after_price_without_tax", "after_price_with_tax",
      "campaign_item_id", "is_onetime", "is_usedmanagement", "max_order_quantity", "channel",
      "is_app_invisible", "is_creditcard_only", "is_first_order_only", "sku", "discount_rate",
      "is_tax_excluded")

  /**
   * This one instance serves every String field that may not be null; the non-null rule is
   * enforced in fromJson by the elvis throws, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val couponTypeAdapter: JsonAdapter<CouponType> =
      moshi.adapter(CouponType::class.java, emptySet(), "type")

  /**
   * Built from a parameterized List<CouponStamp> type so each element goes through the CouponStamp
   * adapter; an empty array is accepted, and only a null list is rejected.
   */
  private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java),
      emptySet(), "stamps")

  private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
      moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

  /**
   * Int::class.java is the primitive int type, matching the primitive int slot given for order in
   * the constructor lookup; booleanAdapter is built from the primitive boolean type in the same
   * way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  private val campaignTypeAdapter: JsonAdapter<CampaignType> =
      moshi.adapter(CampaignType::class.java, emptySet(), "campaignType")

  private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
      moshi.adapter(CouponCategory::class.java, emptySet(), "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "aloneUse")

  /**
   * Moshi has no built-in LocalDateTime adapter, so the Moshi passed in must have one registered,
   * or this lookup throws when the adapter is constructed.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
      moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

  private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
      moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

  /**
   * Same String type as stringAdapter, kept under its own name so nullable fields can take a null
   * result with no check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "beforePrice")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean, matching the boxed Boolean slots in the
   * constructor lookup, so a JSON null can come back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnetime")

  /**
   * Boxed Integer for the same reason, matching the Int::class.javaObjectType slot used for
   * discountRate.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "discount_rate")

  @Volatile
  private var constructorRef: Constructor<CampaignCoupon>? = null

  /**
   * The capacity 36 is the exact length of GeneratedJsonAdapter(CampaignCoupon): 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CampaignCoupon").append(')')
    }

  /**
   * Reads one JSON object in a single pass, keeping every value in a nullable local so that
   * absence and null checks can wait until the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): CampaignCoupon {
    var id: String? = null
    var type: CouponType? = null
    var displayNumber: String? = null
    var name: String? = null
    var stamps: List<CouponStamp>? = null
    var brandId: String? = null
    var displayType: CouponDisplayType? = null
    var order: Int? = null
    var campaignId: String? = null
    var campaignType: CampaignType? = null
    var category: CouponCategory? = null
    var comment: String? = null
    var termsOfUse: String? = null
    var aloneUse: Boolean? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    var showType: CouponShowType? = null
    var targetAccount: CouponTargetAccount? = null
    var imageUrl: String? = null
    var mainImageUrl: String? = null
    var mainImageThumbUrl: String? = null
    var beforePrice: String? = null
    var beforePriceTax: String? = null
    var afterPrice: String? = null
    var afterPriceTax: String? = null
    var beforePriceWithoutTax: String? = null
    var beforePriceWithTax: String? = null
    var afterPriceWithoutTax: String? = null
    var afterPriceWithTax: String? = null
    var campaignItemId: String? = null
    var isOnetime: Boolean? = null
    var isUsedmanagement: Boolean? = null
    var maxOrderQuantity: String? = null
    var channel: String? = null
    var isAppInvisible: Boolean? = null
    var isCreditcardOnly: Boolean? = null
    var isFirstOrderOnly: Boolean? = null
    var sku: String? = null
    var discountRate: Int? = null
    var isTaxExcluded: Boolean? = null
    // Both masks start with every bit set; bit n of mask0 stands for constructor parameter n and
    // bit n of mask1 for parameter 32 + n. In Kotlin's default-argument constructor a set bit
    // means use the default, so reading a defaultable field clears its bit.
    var mask0 = -1
    var mask1 = -1
    // beginObject throws if the next token is not an object, so a JSON array or null in place of
    // the whole coupon fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its case again, and the later value overwrites the earlier one;
      // clearing a mask bit twice has no further effect.
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means the key is not one of the forty; both the name and its whole value are
          // skipped, so unknown keys never fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field fails at once through unexpectedNull, naming both the
          // Kotlin property and the JSON key; an absent key is caught only after endObject, by
          // missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNumber",
              "display_number", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps", "stamps",
              reader)
        }
        5 -> {
          brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brand_id", reader)
        }
        6 -> {
          displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType",
              "display_type", reader)
        }
        7 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        8 -> {
          campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaign_id",
              reader)
        }
        9 -> {
          campaignType = campaignTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignType",
              "campaign_type", reader)
        }
        10 -> {
          category = couponCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
              reader)
        }
        11 -> {
          comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
        }
        12 -> {
          termsOfUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfUse", "terms_of_use",
              reader)
        }
        13 -> {
          aloneUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aloneUse", "alone_use", reader)
        }
        14 -> {
          startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "start_date", reader)
        }
        15 -> {
          endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date",
              reader)
        }
        16 -> {
          showType = couponShowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType", "show_type",
              reader)
        }
        17 -> {
          targetAccount = couponTargetAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetAccount",
              "target_account", reader)
        }
        18 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
        }
        19 -> {
          mainImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageUrl",
              "main_image_url", reader)
        }
        20 -> {
          mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageThumbUrl",
              "main_image_thumb_url", reader)
        }
        21 -> {
          beforePrice = nullableStringAdapter.fromJson(reader)
          // Clears bit 21, beforePrice's position in the constructor; an explicit JSON null clears
          // it too, so null replaces the parameter default instead of falling back to it.
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          beforePriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          afterPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          afterPriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          beforePriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          afterPriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          campaignItemId = nullableStringAdapter.fromJson(reader)
          // Bit 29 is the last one cleared in mask0; bits 30 and 31, for isOnetime and
          // isUsedmanagement, are left set by this adapter.
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // No mask update here or for indices 31, 32 and 39: isOnetime, isUsedmanagement,
        // maxOrderQuantity and isTaxExcluded are passed on as read (null when absent), and their
        // bits (30 and 31 of mask0, 0 and 7 of mask1) stay set.
        30 -> isOnetime = nullableBooleanAdapter.fromJson(reader)
        31 -> isUsedmanagement = nullableBooleanAdapter.fromJson(reader)
        32 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)
        33 -> {
          channel = nullableStringAdapter.fromJson(reader)
          // Clears mask1 bit 1, which is parameter 33; the next cases clear bits 2 to 6 for
          // parameters 34 to 38.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          isAppInvisible = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          discountRate = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
      }
    }
    // The missing-property checks below run only after this, so every key present in the object
    // has already been read wherever it appeared.
    reader.endObject()
    // 0xc01fffff has bits 0 to 20 and 30 to 31 set and 21 to 29 clear, and 0xffffff81 has bits 0
    // and 7 up set and 1 to 6 clear, so the test holds only when all fifteen defaultable fields
    // were present. For example, a body with every key except sku leaves mask1 at 0xffffffa1 and
    // takes the reflective path.
    if (mask0 == 0xc01fffff.toInt() && mask1 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CampaignCoupon(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
          brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
          displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
          order = order ?: throw Util.missingProperty("order", "order", reader),
          campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
          campaignType = campaignType ?: throw Util.missingProperty("campaignType", "campaign_type", reader),
          category = category ?: throw Util.missingProperty("category", "category", reader),
          comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
          termsOfUse = termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
          aloneUse = aloneUse ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
          startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          showType = showType ?: throw Util.missingProperty("showType", "show_type", reader),
          targetAccount = targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          mainImageUrl = mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl = mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl",
              "main_image_thumb_url", reader),
          beforePrice = beforePrice,
          beforePriceTax = beforePriceTax,
          afterPrice = afterPrice,
          afterPriceTax = afterPriceTax,
          beforePriceWithoutTax = beforePriceWithoutTax,
          beforePriceWithTax = beforePriceWithTax,
          afterPriceWithoutTax = afterPriceWithoutTax,
          afterPriceWithTax = afterPriceWithTax,
          isOnetime = isOnetime,
          isUsedmanagement = isUsedmanagement,
          campaignItemId = campaignItemId,
          maxOrderQuantity = maxOrderQuantity,
          is_app_invisible = isAppInvisible,
          is_creditcard_only = isCreditcardOnly,
          is_first_order_only = isFirstOrderOnly,
          channel = channel,
          sku = sku,
          discount_rate = discountRate,
          isTaxExcluded = isTaxExcluded
      )
    } else {
      // Looks up Kotlin's default-argument constructor: the forty parameters in declaration order,
      // then two primitive int masks, then the DefaultConstructorMarker type. Every primitive or
      // boxed class must match exactly, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor = constructorRef ?: CampaignCoupon::class.java.getDeclaredConstructor(
          String::class.java,
          CouponType::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          CouponDisplayType::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          CampaignType::class.java,
          CouponCategory::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          LocalDateTime::class.java,
          LocalDateTime::class.java,
          CouponShowType::class.java,
          CouponTargetAccount::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          java.lang.Boolean::class.java,
          java.lang.Boolean::class.java,
          String::class.java,
          String::class.java,
          java.lang.Boolean::class.java,
          java.lang.Boolean::class.java,
          java.lang.Boolean::class.java,
          String::class.java,
          Int::class.javaObjectType,
          java.lang.Boolean::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      // Arguments follow the same order as options, index for index, which is why case n clears
      // bit n. Required fields are checked here as well because this path bypasses the direct
      // call. The masks tell the constructor which passed values to replace with defaults, and the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
          brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
          displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
          order ?: throw Util.missingProperty("order", "order", reader),
          campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
          campaignType ?: throw Util.missingProperty("campaignType", "campaign_type", reader),
          category ?: throw Util.missingProperty("category", "category", reader),
          comment ?: throw Util.missingProperty("comment", "comment", reader),
          termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
          aloneUse ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
          startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
          endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
          showType ?: throw Util.missingProperty("showType", "show_type", reader),
          targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader),
          beforePrice,
          beforePriceTax,
          afterPrice,
          afterPriceTax,
          beforePriceWithoutTax,
          beforePriceWithTax,
          afterPriceWithoutTax,
          afterPriceWithTax,
          campaignItemId,
          isOnetime,
          isUsedmanagement,
          maxOrderQuantity,
          channel,
          isAppInvisible,
          isCreditcardOnly,
          isFirstOrderOnly,
          sku,
          discountRate,
          isTaxExcluded,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * A null coupon throws rather than writing a JSON null; wrapping this adapter with nullSafe()
   * deals with null before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value: CampaignCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options. With Moshi's default of serializeNulls off, a null
    // value drops its key, so reading the output back leaves that field's bit set and the
    // constructor default applies instead of null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    couponTypeAdapter.toJson(writer, value.type)
    writer.name("display_number")
    stringAdapter.toJson(writer, value.displayNumber)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("stamps")
    listOfCouponStampAdapter.toJson(writer, value.stamps)
    writer.name("brand_id")
    stringAdapter.toJson(writer, value.brandId)
    writer.name("display_type")
    couponDisplayTypeAdapter.toJson(writer, value.displayType)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("campaign_id")
    stringAdapter.toJson(writer, value.campaignId)
    writer.name("campaign_type")
    campaignTypeAdapter.toJson(writer, value.campaignType)
    writer.name("category")
    couponCategoryAdapter.toJson(writer, value.category)
    writer.name("comment")
    stringAdapter.toJson(writer, value.comment)
    writer.name("terms_of_use")
    stringAdapter.toJson(writer, value.termsOfUse)
    writer.name("alone_use")
    booleanAdapter.toJson(writer, value.aloneUse)
    writer.name("start_date")
    localDateTimeAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    localDateTimeAdapter.toJson(writer, value.endDate)
    writer.name("show_type")
    couponShowTypeAdapter.toJson(writer, value.showType)
    writer.name("target_account")
    couponTargetAccountAdapter.toJson(writer, value.targetAccount)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("main_image_url")
    stringAdapter.toJson(writer, value.mainImageUrl)
    writer.name("main_image_thumb_url")
    stringAdapter.toJson(writer, value.mainImageThumbUrl)
    writer.name("before_price")
    nullableStringAdapter.toJson(writer, value.beforePrice)
    writer.name("before_price_tax")
    nullableStringAdapter.toJson(writer, value.beforePriceTax)
    writer.name("after_price")
    nullableStringAdapter.toJson(writer, value.afterPrice)
    writer.name("after_price_tax")
    nullableStringAdapter.toJson(writer, value.afterPriceTax)
    writer.name("before_price_without_tax")
    nullableStringAdapter.toJson(writer, value.beforePriceWithoutTax)
    writer.name("before_price_with_tax")
    nullableStringAdapter.toJson(writer, value.beforePriceWithTax)
    writer.name("after_price_without_tax")
    nullableStringAdapter.toJson(writer, value.afterPriceWithoutTax)
    writer.name("after_price_with_tax")
    nullableStringAdapter.toJson(writer, value.afterPriceWithTax)
    writer.name("campaign_item_id")
    nullableStringAdapter.toJson(writer, value.campaignItemId)
    writer.name("is_onetime")
    // From here on, the boxed and nullable adapters write null values as they are, subject to the
    // writer's null setting, instead of rejecting them.
    nullableBooleanAdapter.toJson(writer, value.isOnetime)
    writer.name("is_usedmanagement")
    nullableBooleanAdapter.toJson(writer, value.isUsedmanagement)
    writer.name("max_order_quantity")
    nullableStringAdapter.toJson(writer, value.maxOrderQuantity)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)
    writer.name("is_app_invisible")
    nullableBooleanAdapter.toJson(writer, value.is_app_invisible)
    writer.name("is_creditcard_only")
    nullableBooleanAdapter.toJson(writer, value.is_creditcard_only)
    writer.name("is_first_order_only")
    nullableBooleanAdapter.toJson(writer, value.is_first_order_only)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value.sku)
    writer.name("discount_rate")
    // Reads the property discount_rate, the same name given to the constructor parameter in the
    // direct call, so both directions use one field.
    nullableIntAdapter.toJson(writer, value.discount_rate)
    writer.name("is_tax_excluded")
    nullableBooleanAdapter.toJson(writer, value.isTaxExcluded)
    writer.endObject()
  }
}
