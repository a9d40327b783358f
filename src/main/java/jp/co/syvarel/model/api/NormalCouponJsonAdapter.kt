/*
 * Converts NormalCoupon values to and from JSON objects with Moshi, using the 43 keys listed in
 * options. It asks the given Moshi once, at construction, for the delegate adapters it needs and
 * then reuses them for every property of each type. fromJson reads the object in one pass. It
 * dispatches on each key's index in options, keeps the values in local variables, and records in
 * two bitmasks which defaultable parameters appeared. It then builds the coupon through the plain
 * constructor, or through a constructor found by reflection that takes those masks when some
 * defaultable keys were absent. toJson writes the same keys, in the same order, from the coupon's
 * properties.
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

/**
 * The Moshi instance is used only during construction to obtain the delegate adapters held in the
 * fields below; it is not stored.
 */
class NormalCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NormalCoupon>() {
  /**
   * Key order here must match the case numbers in fromJson. selectName returns a key's position in
   * this list (id is 0, is_tax_excluded is 42) or -1 for any other key, so inserting or reordering
   * a key requires renumbering every case and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "display_number",
      "name", "stamps", "brand_id", "display_type", "order", "category", "comment", "terms_of_use",
      "alone_use", "start_date", "end_date", "show_type", "target_account", "is_special",
      "image_url", "main_image_url", "main_image_thumb_url", "before_price", "before_price_tax",
      "after_price", "after_price_tax", "birth_month", "before_price_without_tax",
      "before_price_with_tax", "after_price_without_tax", "after_price_with_tax",
      "discount_price", "is_app_payment_invisible", "is_onetime", "is_usedmanagement",
      "max_order_quantity", "channel", "is_app_invisible", "is_creditcard_only",
      "is_first_order_only", "sku", "discount_rate", "max_product", "next_available_days",
      "is_tax_excluded")

  /**
   * One instance reads and writes every non-null String property, not only id. When it returns
   * null for a JSON null, the callers below turn that into unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val couponTypeAdapter: JsonAdapter<CouponType> =
      moshi.adapter(CouponType::class.java, emptySet(), "type")

  private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java),
      emptySet(), "stamps")

  private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
      moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

  /**
   * Requested with the primitive int class; the result is still passed through an elvis check in
   * fromJson, so a JSON null for order is rejected rather than unboxed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
      moshi.adapter(CouponCategory::class.java, emptySet(), "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "aloneUse")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
      moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

  private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
      moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

  /**
   * Same String class as stringAdapter, but here a null result is kept: the optional price, month,
   * channel and sku values accept JSON null and store it as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "beforePrice")

  /**
   * The boxed Boolean class is used so that a JSON null can be returned as a null value for the
   * optional flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAppPaymentInvisible")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "discount_rate")

  @Volatile
  private var constructorRef: Constructor<NormalCoupon>? = null

  /**
   * Returns a fixed label naming NormalCoupon; the capacity 34 only sizes the builder's initial
   * buffer.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NormalCoupon").append(')')
  }

  /**
   * Consumes exactly one JSON object from reader and returns a new NormalCoupon. It throws if a
   * required key is missing or null, and skips keys it does not know.
   */
  override fun fromJson(reader: JsonReader): NormalCoupon {
    // Both masks start with every bit set. A bit is cleared when its defaultable parameter is
    // read: mask0 bit n stands for parameter n (0 to 31), and mask1 bit k stands for parameter 32
    // plus k.
    var mask0 = -1
    var mask1 = -1
    // Each local stays null until its key is read. For the first 20, a null left after the loop
    // means the key never appeared and leads to missingProperty. A JSON null for them is rejected
    // earlier, with unexpectedNull.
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
    var isSpecial: Boolean? = null
    var imageUrl: String? = null
    var mainImageUrl: String? = null
    var mainImageThumbUrl: String? = null
    var beforePrice: String? = null
    var beforePriceTax: String? = null
    var afterPrice: String? = null
    var afterPriceTax: String? = null
    var birthMonth: String? = null
    var beforePriceWithoutTax: String? = null
    var beforePriceWithTax: String? = null
    var afterPriceWithoutTax: String? = null
    var afterPriceWithTax: String? = null
    var discountPrice: String? = null
    var isAppPaymentInvisible: Boolean? = null
    var isOnetime: Boolean? = null
    var isUsedManagement: Boolean? = null
    var maxOrderQuantity: String? = null
    var channel: String? = null
    var isAppInvisible: Boolean? = null
    var isCreditCardOnly: Boolean? = null
    var isFirstOrderOnly: Boolean? = null
    var sku: String? = null
    var discountRate: Int? = null
    var maxProduct: Int? = null
    var nextAvailableDays: Int? = null
    var isTaxExcluded: Boolean? = null
    // The reader must be positioned at the start of an object; beginObject fails on any other
    // token.
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A duplicate key is read again and its later value replaces
      // the earlier one, with its mask bit simply cleared again.
      when (reader.selectName(options)) {
        0 -> {
            // unexpectedNull receives the Kotlin property name and the JSON key, here both id. For
            // display_number below they differ, so errors name both spellings.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
        }
        1 -> {
            type = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                "type", reader)
        }
        2 -> {
            displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNumber",
                "display_number", reader)
        }
        3 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
        }
        4 -> {
            stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps",
                "stamps", reader)
        }
        5 -> {
            brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId",
                "brand_id", reader)
        }
        6 -> {
            displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("displayType", "display_type", reader)
        }
        7 -> {
            // intAdapter rejects non-numeric values itself; only a null result reaches the elvis
            // throw here.
            order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                reader)
        }
        8 -> {
            category = couponCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                "category", reader)
        }
        9 -> {
            comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                "comment", reader)
        }
        10 -> {
            termsOfUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfUse",
                "terms_of_use", reader)
        }
        11 -> {
            aloneUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aloneUse",
                "alone_use", reader)
        }
        12 -> {
            // Parsing of the date text is delegated entirely to the LocalDateTime adapter
            // registered on the Moshi instance; start_date and end_date share it.
            startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                "start_date", reader)
        }
        13 -> {
            endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                "end_date", reader)
        }
        14 -> {
            showType = couponShowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
                "show_type", reader)
        }
        15 -> {
            targetAccount = couponTargetAccountAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("targetAccount", "target_account", reader)
        }
        16 -> {
            isSpecial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSpecial",
                "is_special", reader)
        }
        17 -> {
            imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                "image_url", reader)
        }
        18 -> {
            mainImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageUrl",
                "main_image_url", reader)
        }
        19 -> {
            mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("mainImageThumbUrl", "main_image_thumb_url", reader)
        }
        20 -> {
            // Case 20 clears bit 20 of mask0, the value 1048576, that is 1 shl 20. Cases 21 to 29
            // clear bits 21 to 29 the same way, up to 536870912 for discount_price. A JSON null
            // still counts as present and clears the bit.
            beforePrice = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 1048576.inv()
        }
        21 -> {
            beforePriceTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 2097152.inv()
        }
        22 -> {
            afterPrice = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4194304.inv()
        }
        23 -> {
            afterPriceTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 8388608.inv()
        }
        24 -> {
            birthMonth = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 16777216.inv()
        }
        25 -> {
            beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 33554432.inv()
        }
        26 -> {
            beforePriceWithTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 67108864.inv()
        }
        27 -> {
            afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 134217728.inv()
        }
        28 -> {
            afterPriceWithTax = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 268435456.inv()
        }
        29 -> {
            discountPrice = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 536870912.inv()
        }
        // Cases 30 to 33 and 42 store the value read and leave both masks unchanged.
        30 -> isAppPaymentInvisible = nullableBooleanAdapter.fromJson(reader)
        31 -> isOnetime = nullableBooleanAdapter.fromJson(reader)
        32 -> isUsedManagement = nullableBooleanAdapter.fromJson(reader)
        33 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)
        34 -> {
            channel = nullableStringAdapter.fromJson(reader)
            // Channel is parameter 34, so it maps to bit 34 minus 32, which is 2, in mask1, that
            // is 4. The following cases continue through bit 9, the value 512, for
            // next_available_days.
            mask1 = mask1 and 4.inv()
        }
        35 -> {
            isAppInvisible = nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 8.inv()
        }
        36 -> {
            isCreditCardOnly = nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 16.inv()
        }
        37 -> {
            isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
            mask1 = mask1 and 32.inv()
        }
        38 -> {
            sku = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 64.inv()
        }
        39 -> {
            // The delegate accepts JSON null here and returns null, which is stored in
            // discountRate.
            discountRate = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 128.inv()
        }
        40 -> {
            maxProduct = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 256.inv()
        }
        41 -> {
            nextAvailableDays = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 512.inv()
        }
        42 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // Closes the object so the reader is left after it; the checks for missing required keys
    // happen only after this point.
    reader.endObject()
    // mask0 equals -1072693249 when bits 20 to 29 are all cleared: those bits sum to 1072693248,
    // and -1 minus that is -1072693249. mask1 equals -1021 when bits 2 to 9 are cleared, since 4 +
    // 8 + ... + 512 = 1020. So the direct call is taken only when every key from before_price to
    // discount_price and from channel to next_available_days appeared, even as null. Otherwise the
    // constructor taking the masks is used.
    return if (mask0 == -1072693249 && mask1 == -1021) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      NormalCoupon(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "display_number",
              reader),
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
          targetAccount = targetAccount ?: throw Util.missingProperty("targetAccount", "target_account",
              reader),
          isSpecial = isSpecial ?: throw Util.missingProperty("isSpecial", "is_special", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          mainImageUrl = mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl = mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl",
              "main_image_thumb_url", reader),
          beforePrice = beforePrice,
          beforePriceTax = beforePriceTax,
          afterPrice = afterPrice,
          afterPriceTax = afterPriceTax,
          birthMonth = birthMonth,
          beforePriceWithoutTax = beforePriceWithoutTax,
          beforePriceWithTax = beforePriceWithTax,
          afterPriceWithoutTax = afterPriceWithoutTax,
          afterPriceWithTax = afterPriceWithTax,
          discountPrice = discountPrice,
          isAppPaymentInvisible = isAppPaymentInvisible,
          isOnetime = isOnetime,
          isUsedmanagement = isUsedManagement,
          maxOrderQuantity = maxOrderQuantity,
          channel = channel,
          is_app_invisible = isAppInvisible,
          is_creditcard_only = isCreditCardOnly,
          is_first_order_only = isFirstOrderOnly,
          sku = sku,
          discount_rate = discountRate,
          maxProduct = maxProduct,
          nextAvailableDays = nextAvailableDays,
          isTaxExcluded = isTaxExcluded
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker
      val localConstructor = this.constructorRef ?:
          NormalCoupon::class.java.getDeclaredConstructor(String::class.java, CouponType::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            CouponDisplayType::class.java, Int::class.javaPrimitiveType, CouponCategory::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            LocalDateTime::class.java, LocalDateTime::class.java, CouponShowType::class.java,
            CouponTargetAccount::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.javaObjectType,
            String::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order: the 20 required values, each still
      // checked for absence, then the 23 optional values as read, then mask0 and mask1. A bit
      // still set in a mask makes that constructor use the parameter's default instead of the
      // value passed. The final null fills the marker parameter.
      localConstructor.newInstance(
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
          isSpecial ?: throw Util.missingProperty("isSpecial", "is_special", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader),
          beforePrice,
          beforePriceTax,
          afterPrice,
          afterPriceTax,
          birthMonth,
          beforePriceWithoutTax,
          beforePriceWithTax,
          afterPriceWithoutTax,
          afterPriceWithTax,
          discountPrice,
          isAppPaymentInvisible,
          isOnetime,
          isUsedManagement,
          maxOrderQuantity,
          channel,
          isAppInvisible,
          isCreditCardOnly,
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
  }

  /**
   * Writes one complete object for a non-null coupon. The delegate adapters write each property's
   * value; nothing is skipped here.
   */
  override fun toJson(writer: JsonWriter, value: NormalCoupon?) {
    if (value == null) {
      // Null input is refused rather than written as JSON null. A caller needing that behaviour
      // must wrap this adapter, as the message states.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 43 keys are written in the same order as options. For null optional values, whether the
    // name and null appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    // Required properties go through the same shared delegates used for reading, so a value
    // written here reads back through fromJson unchanged in type.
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
    writer.name("is_special")
    booleanAdapter.toJson(writer, value.isSpecial)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("main_image_url")
    stringAdapter.toJson(writer, value.mainImageUrl)
    writer.name("main_image_thumb_url")
    stringAdapter.toJson(writer, value.mainImageThumbUrl)
    writer.name("before_price")
    // Optional prices are written with the nullable delegate, so a null property produces a JSON
    // null rather than an error.
    nullableStringAdapter.toJson(writer, value.beforePrice)
    writer.name("before_price_tax")
    nullableStringAdapter.toJson(writer, value.beforePriceTax)
    writer.name("after_price")
    nullableStringAdapter.toJson(writer, value.afterPrice)
    writer.name("after_price_tax")
    nullableStringAdapter.toJson(writer, value.afterPriceTax)
    writer.name("birth_month")
    nullableStringAdapter.toJson(writer, value.birthMonth)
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
    // The JSON key is is_usedmanagement and the property is isUsedmanagement; the fromJson local
    // isUsedManagement is passed to that same parameter.
    nullableBooleanAdapter.toJson(writer, value.isUsedmanagement)
    writer.name("max_order_quantity")
    nullableStringAdapter.toJson(writer, value.maxOrderQuantity)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)
    writer.name("is_app_invisible")
    // These three properties use the names is_app_invisible, is_creditcard_only and
    // is_first_order_only, matching the constructor parameters used in fromJson.
    nullableBooleanAdapter.toJson(writer, value.is_app_invisible)
    writer.name("is_creditcard_only")
    nullableBooleanAdapter.toJson(writer, value.is_creditcard_only)
    writer.name("is_first_order_only")
    nullableBooleanAdapter.toJson(writer, value.is_first_order_only)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value.sku)
    writer.name("discount_rate")
    // The property discount_rate is written under the key discount_rate, which fromJson reads at
    // case 39.
    nullableIntAdapter.toJson(writer, value.discount_rate)
    writer.name("max_product")
    nullableIntAdapter.toJson(writer, value.maxProduct)
    writer.name("next_available_days")
    nullableIntAdapter.toJson(writer, value.nextAvailableDays)
    writer.name("is_tax_excluded")
    nullableBooleanAdapter.toJson(writer, value.isTaxExcluded)
    // Closes the object opened above. Any exception from a delegate before this point leaves the
    // writer with the object still open.
    writer.endObject()
  }
}
