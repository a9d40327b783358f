/*
 * Converts JSON objects into GeoCoupon values and back, with one delegate adapter per property
 * type looked up from Moshi at construction. fromJson matches each key against a fixed table of 37
 * names, keeps the value in a local and skips unknown keys. Required properties throw when their
 * value is null and, once the object closes, when their key never appeared. Two Int bit masks
 * record which defaulted keys were seen: if all were, the primary constructor is called; otherwise
 * a synthetic constructor, found by reflection and cached, takes the masks as well. toJson writes
 * every property under the same keys.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class GeoCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoCoupon>() {
  /**
   * selectName returns a key's index in this table, so this order must match the numbered branches
   * in fromJson and the constructor parameter order the masks rely on; for example "sku" is index
   * 34, which is mask1 bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "display_number",
      "name", "stamps", "brand_id", "display_type", "order", "category", "comment", "terms_of_use",
      "alone_use", "start_date", "end_date", "show_type", "target_account", "image_url",
      "main_image_url", "main_image_thumb_url", "before_price", "before_price_tax", "after_price",
      "after_price_tax", "before_price_without_tax", "before_price_with_tax",
      "after_price_without_tax", "after_price_with_tax", "is_onetime", "is_usedmanagement",
      "max_order_quantity", "channel", "is_app_invisible", "is_creditcard_only",
      "is_first_order_only", "sku", "discount_rate", "is_tax_excluded")

  /**
   * Shared by every required String property, not only id; the trailing name argument only labels
   * the lookup, and nullness is checked by each caller with its own throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java,
      emptySet(), "type")

  /**
   * Built from a parameterized List<CouponStamp> type so Moshi can resolve an element adapter,
   * which a raw List class would not carry.
   */
  private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java), emptySet(),
      "stamps")

  private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
      moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

  /**
   * Primitive lookups serve order and aloneUse, which must be non-null; the boxed lookups below
   * serve the nullable Int and Boolean properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
      moshi.adapter(CouponCategory::class.java, emptySet(), "category")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "aloneUse")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

  private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
      moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

  private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
      moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

  /**
   * Same String lookup as stringAdapter, but its results are stored without a null check, so it
   * serves the properties that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "beforePrice")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnetime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discount_rate")

  @Volatile
  private var constructorRef: Constructor<GeoCoupon>? = null

  /**
   * Capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 9
   * for "GeoCoupon" and 1 for ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GeoCoupon").append(')') }

  /**
   * Consumes one JSON object from reader and builds a GeoCoupon; beginObject throws unless the
   * next token opens an object. A key seen twice keeps its last value, and a missing or null
   * required key raises the exception built by missingProperty or unexpectedNull, which names both
   * the property and its JSON key.
   */
  override fun fromJson(reader: JsonReader): GeoCoupon {
    // Each cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    // mask0 covers constructor parameters 0 to 31 and mask1 parameters 32 to 36, one bit each, at
    // the same index the property has in options.
    var mask1 = -1
    // Each local stays null until its key is read, so null here means either an absent key or, for
    // nullable properties, an explicit JSON null.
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

    // The loop runs once per key until the closing brace, in whatever order the keys arrive.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        // Required keys reject an explicit JSON null right away, before the rest of the object is
        // read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        1 -> type = couponTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

        2 -> displayNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayNumber",
            "display_number", reader)

        3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)

        4 -> stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw unexpectedNull("stamps", "stamps",
            reader)

        5 -> brandId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("brandId", "brand_id", reader)

        6 -> displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw unexpectedNull("displayType",
            "display_type", reader)

        7 -> order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)

        8 -> category = couponCategoryAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category",
            reader)

        9 -> comment = stringAdapter.fromJson(reader) ?: throw unexpectedNull("comment", "comment", reader)

        10 -> termsOfUse = stringAdapter.fromJson(reader) ?: throw unexpectedNull("termsOfUse", "terms_of_use",
            reader)

        11 -> aloneUse = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("aloneUse", "alone_use", reader)

        12 -> startDate = localDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
            "start_date", reader)

        13 -> endDate = localDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("endDate", "end_date",
            reader)

        14 -> showType = couponShowTypeAdapter.fromJson(reader) ?: throw unexpectedNull("showType", "show_type",
            reader)

        15 -> targetAccount = couponTargetAccountAdapter.fromJson(reader) ?: throw unexpectedNull("targetAccount",
            "target_account", reader)

        16 -> imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl", "image_url", reader)

        17 -> mainImageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mainImageUrl",
            "main_image_url", reader)

        18 -> mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mainImageThumbUrl",
            "main_image_thumb_url", reader)

        // A defaulted key clears its bit even when its value is JSON null, so an explicit null
        // replaces the default instead of falling back to it.
        19 -> {
          beforePrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }

        20 -> {
          beforePriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }

        21 -> {
          afterPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }

        22 -> {
          afterPriceTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }

        23 -> {
          beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }

        24 -> {
          beforePriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }

        25 -> {
          afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }

        26 -> {
          afterPriceWithTax = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }

        // Indices 27 to 29 and 36 never touch a mask, so whether these keys appear has no effect
        // on which constructor path is taken.
        27 -> isOnetime = nullableBooleanAdapter.fromJson(reader)

        28 -> isUsedmanagement = nullableBooleanAdapter.fromJson(reader)

        29 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)

        30 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }

        // 1 shl 31 is the sign bit, so this clears mask0's top bit, leaving 0x7fffffff if nothing
        // else was cleared.
        31 -> {
          isAppInvisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 31).inv()
        }

        // Parameter 32 is the first one past mask0's 32 bits, so it takes bit 0 of mask1.
        32 -> {
          isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 0).inv()
        }

        33 -> {
          isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }

        34 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }

        35 -> {
          discountRate = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }

        36 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing-property checks, so the object has been fully consumed
    // even when a required key turns out to be absent.
    reader.endObject()
    // The constants are the masks after every defaulted key was read: 0xffffffff with bits 19 to
    // 26, 30 and 31 cleared gives 0x3807ffff, and mask1 with bits 0 to 3 cleared gives 0xfffffff0.
    // Missing only "sku" leaves mask1 bit 2 set, 0xfffffff4, so the else branch runs. mask0 bits 0
    // to 18 and 27 to 29 are never cleared, so only the defaulted keys decide the branch.
    if (mask0 == 0x3807ffff && mask1 == 0xfffffff0.toInt()) {
      // Every property with a default was present, so the primary constructor can be used.
      return GeoCoupon(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type ?: throw missingProperty("type", "type", reader),
          displayNumber = displayNumber ?: throw missingProperty("displayNumber", "display_number", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          stamps = stamps ?: throw missingProperty("stamps", "stamps", reader),
          brandId = brandId ?: throw missingProperty("brandId", "brand_id", reader),
          displayType = displayType ?: throw missingProperty("displayType", "display_type", reader),
          order = order ?: throw missingProperty("order", "order", reader),
          category = category ?: throw missingProperty("category", "category", reader),
          comment = comment ?: throw missingProperty("comment", "comment", reader),
          termsOfUse = termsOfUse ?: throw missingProperty("termsOfUse", "terms_of_use", reader),
          aloneUse = aloneUse ?: throw missingProperty("aloneUse", "alone_use", reader),
          startDate = startDate ?: throw missingProperty("startDate", "start_date", reader),
          endDate = endDate ?: throw missingProperty("endDate", "end_date", reader),
          showType = showType ?: throw missingProperty("showType", "show_type", reader),
          targetAccount = targetAccount ?: throw missingProperty("targetAccount", "target_account", reader),
          imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
          mainImageUrl = mainImageUrl ?: throw missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl = mainImageThumbUrl ?: throw missingProperty("mainImageThumbUrl",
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
          maxOrderQuantity = maxOrderQuantity,
          channel = channel,
          is_app_invisible = isAppInvisible,
          is_creditcard_only = isCreditcardOnly,
          is_first_order_only = isFirstOrderOnly,
          sku = sku,
          discount_rate = discountRate,
          isTaxExcluded = isTaxExcluded
      )
    } else {
      // Some defaulted properties were absent: the synthetic constructor fills them from the masks.
      val localConstructor: Constructor<GeoCoupon> = this.constructorRef ?:
          GeoCoupon::class.java.getDeclaredConstructor(String::class.java, CouponType::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          CouponDisplayType::class.java, Int::class.javaPrimitiveType, CouponCategory::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          LocalDateTime::class.java, LocalDateTime::class.java, CouponShowType::class.java,
          CouponTargetAccount::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored only after the lookup succeeds; the types above must list the 37 properties in
          // order, primitive for the non-null order and aloneUse, then two Int masks and the
          // marker, or the lookup throws.
          this.constructorRef = it }
      // Arguments follow the same order as those types: the 37 values, then mask0 and mask1, whose
      // still-set bits mark the parameters left for the constructor's defaults, then null for the
      // marker. Adding a property means updating options, the when branches, both constructor
      // calls, the type list and the mask constants together.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          type ?: throw missingProperty("type", "type", reader),
          displayNumber ?: throw missingProperty("displayNumber", "display_number", reader),
          name ?: throw missingProperty("name", "name", reader),
          stamps ?: throw missingProperty("stamps", "stamps", reader),
          brandId ?: throw missingProperty("brandId", "brand_id", reader),
          displayType ?: throw missingProperty("displayType", "display_type", reader),
          order ?: throw missingProperty("order", "order", reader),
          category ?: throw missingProperty("category", "category", reader),
          comment ?: throw missingProperty("comment", "comment", reader),
          termsOfUse ?: throw missingProperty("termsOfUse", "terms_of_use", reader),
          aloneUse ?: throw missingProperty("aloneUse", "alone_use", reader),
          startDate ?: throw missingProperty("startDate", "start_date", reader),
          endDate ?: throw missingProperty("endDate", "end_date", reader),
          showType ?: throw missingProperty("showType", "show_type", reader),
          targetAccount ?: throw missingProperty("targetAccount", "target_account", reader),
          imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
          mainImageUrl ?: throw missingProperty("mainImageUrl", "main_image_url", reader),
          mainImageThumbUrl ?: throw missingProperty("mainImageThumbUrl", "main_image_thumb_url",
              reader),
          beforePrice,
          beforePriceTax,
          afterPrice,
          afterPriceTax,
          beforePriceWithoutTax,
          beforePriceWithTax,
          afterPriceWithoutTax,
          afterPriceWithTax,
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
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes one JSON object with all 37 keys in the same order as options, each through the same
   * delegate adapter that reads it in fromJson.
   */
  override fun toJson(writer: JsonWriter, value: GeoCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

    // Nullable properties hand null to the writer, which emits a JSON null or, when it is not set
    // to serialize nulls, drops the key with it.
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

    writer.name("is_onetime")
    nullableBooleanAdapter.toJson(writer, value.isOnetime)

    writer.name("is_usedmanagement")
    nullableBooleanAdapter.toJson(writer, value.isUsedmanagement)

    writer.name("max_order_quantity")
    nullableStringAdapter.toJson(writer, value.maxOrderQuantity)

    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)

    // The three flags below and discount_rate are read from GeoCoupon under their snake_case
    // property names, unlike the rest.
    writer.name("is_app_invisible")
    nullableBooleanAdapter.toJson(writer, value.is_app_invisible)

    writer.name("is_creditcard_only")
    nullableBooleanAdapter.toJson(writer, value.is_creditcard_only)

    writer.name("is_first_order_only")
    nullableBooleanAdapter.toJson(writer, value.is_first_order_only)

    writer.name("sku")
    nullableStringAdapter.toJson(writer, value.sku)

    writer.name("discount_rate")
    nullableIntAdapter.toJson(writer, value.discount_rate)

    writer.name("is_tax_excluded")
    nullableBooleanAdapter.toJson(writer, value.isTaxExcluded)

    writer.endObject()
  }
}
