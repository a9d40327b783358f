/*
 * Converts ScenarioAreaCoupon objects to and from JSON objects. fromJson finds each key's position
 * in the options table and hands the value to a child adapter built once from the Moshi instance.
 * It then stores the result in a local variable. The first nineteen properties must be present and
 * non-null. The rest may be null, and for most of them a bit is cleared in one of two masks when
 * their key appears. After the object closes, the masks decide whether to call the constructor
 * directly or to reflectively call the defaults constructor cached in constructorRef. toJson
 * writes every property back under the same keys.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

/** Generated Moshi [JsonAdapter] for [ScenarioAreaCoupon]. */
class ScenarioAreaCouponJsonAdapter(moshi: Moshi) : JsonAdapter<ScenarioAreaCoupon>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson must
   * follow this exact order. Here each position also equals the constructor parameter index that
   * the mask bits encode. Inserting a key in the middle would shift every later branch and every
   * later mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "type",
      "display_number",
      "name",
      "stamps",
      "brand_id",
      "display_type",
      "order",
      "category",
      "comment",
      "terms_of_use",
      "alone_use",
      "start_date",
      "end_date",
      "show_type",
      "target_account",
      "image_url",
      "main_image_url",
      "main_image_thumb_url",
      "before_price",
      "before_price_tax",
      "after_price",
      "after_price_tax",
      "before_price_without_tax",
      "before_price_with_tax",
      "after_price_without_tax",
      "after_price_with_tax",
      "discount_price",
      "is_app_payment_invisible",
      "is_onetime",
      "is_usedmanagement",
      "max_order_quantity",
      "weather_type",
      "weather_time_period",
      "areaIds",
      "storeIds",
      "channel",
      "is_app_invisible",
      "is_creditcard_only",
      "is_first_order_only",
      "sku",
      "discount_rate",
      "max_product",
      "next_available_days",
      "is_tax_excluded",
  )

  /**
   * This one String adapter is shared by every non-null string property, not only id. The last
   * argument only labels errors raised while Moshi looks up the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java,
      emptySet(), "type")

  /**
   * Types.newParameterizedType rebuilds the generic List<CouponStamp> type, which a plain class
   * literal would erase to List.
   */
  private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java),
      emptySet(), "stamps")

  private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
      moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

  /**
   * Int::class.java is the primitive int class, whose Moshi adapter does not accept JSON null. A
   * null order value therefore fails inside the reader before the elvis throw is reached.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
      moshi.adapter(CouponCategory::class.java, emptySet(), "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "aloneUse")

  /**
   * Moshi has no built-in adapter for LocalDateTime from threetenbp. The Moshi instance passed in
   * must already have one registered, or this initializer throws while the adapter is being built.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
      moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

  private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
      moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "beforePrice")

  /**
   * javaObjectType selects the boxed java.lang.Boolean class, whose adapter reads a JSON null and
   * returns null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAppPaymentInvisible")

  private val nullableCouponWeatherTypeAdapter: JsonAdapter<CouponWeatherType?> =
      moshi.adapter(CouponWeatherType::class.java, emptySet(), "weatherType")

  private val nullableCouponWeatherTimePeriodAdapter: JsonAdapter<CouponWeatherTimePeriod?> =
      moshi.adapter(CouponWeatherTimePeriod::class.java, emptySet(), "weatherTimePeriod")

  /**
   * areaIds and storeIds share this adapter, which reads a JSON array of strings or null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "areaIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discount_rate")

  @Volatile
  private var constructorRef: Constructor<ScenarioAreaCoupon>? = null

  /**
   * Expects the reader to be positioned at the start of a JSON object, otherwise beginObject
   * throws. Values are collected first, and the constructor is chosen only after the whole object
   * has been read.
   */
  override fun fromJson(reader: JsonReader): ScenarioAreaCoupon {
    var id: String? = null
    var type: CouponType? = null
    var displayNumber: String? = null
    var name: String? = null
    var stamps: List<CouponStamp>? = null
    var brandId: String? = null
    var displayType: CouponDisplayType? = null
    var order: Int? = null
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
    var discountPrice: String? = null
    var isAppPaymentInvisible: Boolean? = null
    var isOnetime: Boolean? = null
    var isUsedmanagement: Boolean? = null
    var maxOrderQuantity: String? = null
    var weatherType: CouponWeatherType? = null
    var weatherTimePeriod: CouponWeatherTimePeriod? = null
    var areaIds: List<String>? = null
    var storeIds: List<String>? = null
    var channel: String? = null
    var isAppInvisible: Boolean? = null
    var isCreditcardOnly: Boolean? = null
    var isFirstOrderOnly: Boolean? = null
    var sku: String? = null
    var discountRate: Int? = null
    var maxProduct: Int? = null
    var nextAvailableDays: Int? = null
    var isTaxExcluded: Boolean? = null
    // The masks follow the Kotlin defaults-constructor convention: mask0 holds parameters 0 to 31,
    // and mask1 holds parameters 32 and up. A set bit means "use the declared default", so both
    // masks start with every bit set, and bits are cleared as keys arrive. Example: sku is
    // parameter 40, which is bit 40 - 32 = 8 of mask1, cleared by and-ing with 0xfffffeff.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any key not in options. Keys are matched exactly, so "displayNumber" is
      // unknown here while "display_number" is known.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested arrays or objects. Unknown
          // keys are ignored rather than reported.
          reader.skipValue()
        }
        0 -> {
          // If a key repeats, the later value overwrites the earlier one. An explicit JSON null
          // for a required property throws at once, and the error names both the Kotlin property
          // and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          displayNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayNumber", "display_number", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          // An empty JSON array is accepted here and gives an empty list. Only null or a missing
          // key is rejected.
          stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps", "stamps",
              reader)
        }
        5 -> {
          brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brand_id",
              reader)
        }
        6 -> {
          displayType = couponDisplayTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayType", "display_type", reader)
        }
        7 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        8 -> {
          category = couponCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
              reader)
        }
        9 -> {
          comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
        }
        10 -> {
          termsOfUse = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("termsOfUse", "terms_of_use", reader)
        }
        11 -> {
          aloneUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aloneUse", "alone_use",
              reader)
        }
        12 -> {
          startDate = localDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("startDate", "start_date", reader)
        }
        13 -> {
          endDate = localDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("endDate", "end_date", reader)
        }
        14 -> {
          showType = couponShowTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showType", "show_type", reader)
        }
        15 -> {
          targetAccount = couponTargetAccountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetAccount", "target_account", reader)
        }
        16 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
              reader)
        }
        17 -> {
          mainImageUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mainImageUrl", "main_image_url", reader)
        }
        18 -> {
          mainImageThumbUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mainImageThumbUrl", "main_image_thumb_url", reader)
        }
        19 -> {
          // An explicit JSON null still clears the bit. For example, {"before_price": null} leaves
          // beforePrice null and mask0 at 0xfff7ffff, so the constructor receives null rather than
          // the declared default.
          beforePrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          beforePriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          afterPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          afterPriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          beforePriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          afterPriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          discountPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          // This branch and the next three leave mask0 unchanged, so bits 28 to 31 stay set in
          // every outcome. The final comparison against 0xf007ffff expects exactly that.
          isAppPaymentInvisible = nullableBooleanAdapter.fromJson(reader)
        }
        29 -> {
          isOnetime = nullableBooleanAdapter.fromJson(reader)
        }
        30 -> {
          isUsedmanagement = nullableBooleanAdapter.fromJson(reader)
        }
        31 -> {
          maxOrderQuantity = nullableStringAdapter.fromJson(reader)
        }
        32 -> {
          weatherType = nullableCouponWeatherTypeAdapter.fromJson(reader)
          // weatherType is parameter 32, the first parameter tracked by mask1, so it clears bit 0.
          // Each later branch clears the next higher bit, up to bit 11 for nextAvailableDays.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          weatherTimePeriod = nullableCouponWeatherTimePeriodAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          areaIds = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          storeIds = nullableListOfStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          isAppInvisible = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          discountRate = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          maxProduct = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          nextAvailableDays = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          // This branch leaves mask1 unchanged, so bits 12 and up stay set. The final comparison
          // against 0xfffff000 expects exactly that.
          isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    // Consumes the closing brace. A missing required key is therefore reported only after the
    // whole object has been read.
    reader.endObject()
    // 0xf007ffff has bits 19 to 27 clear, and 0xfffff000 has bits 0 to 11 clear. Both match only
    // when all 21 tracked optional keys appeared, even with null values. Example: if only "sku" is
    // absent, mask1 ends as 0xfffff100, and control falls through to the reflective path. Required
    // keys are still checked on either path.
    if (mask0 == 0xf007ffff.toInt() && mask1 == 0xfffff000.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      @Suppress("UNCHECKED_CAST")
      return ScenarioAreaCoupon(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
          brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
          displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
          order = order ?: throw Util.missingProperty("order", "order", reader),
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
          discountPrice = discountPrice,
          isAppPaymentInvisible = isAppPaymentInvisible,
          isOnetime = isOnetime,
          isUsedmanagement = isUsedmanagement,
          maxOrderQuantity = maxOrderQuantity,
          weatherType = weatherType,
          weatherTimePeriod = weatherTimePeriod,
          areaIds = areaIds,
          storeIds = storeIds,
          channel = channel,
          is_app_invisible = isAppInvisible,
          is_creditcard_only = isCreditcardOnly,
          is_first_order_only = isFirstOrderOnly,
          sku = sku,
          discount_rate = discountRate,
          maxProduct = maxProduct,
          nextAvailableDays = nextAvailableDays,
          isTaxExcluded = isTaxExcluded
      )
    }

    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ScenarioAreaCoupon> = this.constructorRef ?:
        ScenarioAreaCoupon::class.java.getDeclaredConstructor(String::class.java,
        CouponType::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, CouponDisplayType::class.java, Int::class.java, CouponCategory::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        LocalDateTime::class.java, LocalDateTime::class.java, CouponShowType::class.java,
        CouponTargetAccount::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, CouponWeatherType::class.java,
        CouponWeatherTimePeriod::class.java, List::class.java, List::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor found just above. Its parameter list is the 45 properties in
        // declaration order, then two primitive int masks, then the marker class. Any change to
        // ScenarioAreaCoupon's constructor must be mirrored in that list, or the lookup throws
        // NoSuchMethodException.
        this.constructorRef = it
      }
    // The required arguments are checked before the call, so a missing key raises missingProperty
    // rather than a reflection error. Each mask bit still set tells the constructor to replace the
    // passed null with the parameter's default. The trailing null fills the marker parameter. An
    // exception thrown inside the constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
        brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
        displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
        order ?: throw Util.missingProperty("order", "order", reader),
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
        discountPrice,
        isAppPaymentInvisible,
        isOnetime,
        isUsedmanagement,
        maxOrderQuantity,
        weatherType,
        weatherTimePeriod,
        areaIds,
        storeIds,
        channel,
        isAppInvisible,
        isCreditcardOnly,
        isFirstOrderOnly,
        sku,
        discountRate,
        maxProduct,
        nextAvailableDays,
        isTaxExcluded,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes one JSON object with the same 45 keys that fromJson recognizes, in the same order.
   */
  override fun toJson(writer: JsonWriter, value: ScenarioAreaCoupon?) {
    if (value == null) {
      // This adapter does not accept a null value itself. Callers that need to write null must use
      // the nullSafe wrapper, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Whether a null optional property and its name appear in the output depends on the writer's
    // serializeNulls setting. When they are dropped, reading the output back takes the reflective
    // path, and those properties get their declared defaults instead of null.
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
    writer.name("discount_price")
    nullableStringAdapter.toJson(writer, value.discountPrice)
    writer.name("is_app_payment_invisible")
    nullableBooleanAdapter.toJson(writer, value.isAppPaymentInvisible)
    writer.name("is_onetime")
    nullableBooleanAdapter.toJson(writer, value.isOnetime)
    writer.name("is_usedmanagement")
    nullableBooleanAdapter.toJson(writer, value.isUsedmanagement)
    writer.name("max_order_quantity")
    nullableStringAdapter.toJson(writer, value.maxOrderQuantity)
    writer.name("weather_type")
    nullableCouponWeatherTypeAdapter.toJson(writer, value.weatherType)
    writer.name("weather_time_period")
    nullableCouponWeatherTimePeriodAdapter.toJson(writer, value.weatherTimePeriod)
    // These two keys are camelCase, unlike the rest, and match the names in options, so written
    // output reads back into the same fields.
    writer.name("areaIds")
    nullableListOfStringAdapter.toJson(writer, value.areaIds)
    writer.name("storeIds")
    nullableListOfStringAdapter.toJson(writer, value.storeIds)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)
    writer.name("is_app_invisible")
    // The properties are read under their declared names, such as is_app_invisible and
    // discount_rate, while fromJson fills them from camelCase locals.
    nullableBooleanAdapter.toJson(writer, value.is_app_invisible)
    writer.name("is_creditcard_only")
    nullableBooleanAdapter.toJson(writer, value.is_creditcard_only)
    writer.name("is_first_order_only")
    nullableBooleanAdapter.toJson(writer, value.is_first_order_only)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value.sku)
    writer.name("discount_rate")
    nullableIntAdapter.toJson(writer, value.discount_rate)
    writer.name("max_product")
    nullableIntAdapter.toJson(writer, value.maxProduct)
    writer.name("next_available_days")
    nullableIntAdapter.toJson(writer, value.nextAvailableDays)
    writer.name("is_tax_excluded")
    nullableBooleanAdapter.toJson(writer, value.isTaxExcluded)
    writer.endObject()
  }

  /**
   * The initial capacity of 40 equals the result's length: "GeneratedJsonAdapter(" is 21
   * characters, "ScenarioAreaCoupon" is 18, and ")" is 1.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ScenarioAreaCoupon").append(')')
  }
}
