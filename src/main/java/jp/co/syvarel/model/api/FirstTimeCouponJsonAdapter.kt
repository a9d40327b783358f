/*
 * Converts FirstTimeCoupon objects to and from JSON objects with snake_case keys through Moshi.
 * The constructor gets one delegate adapter per value type from the given Moshi. fromJson walks
 * the object's keys, matches each against a fixed name table and decodes the value into a local
 * slot with the matching delegate, then builds the coupon after the object is closed. Two bit
 * masks record which defaultable properties were seen, and they decide between calling the
 * constructor directly and calling Kotlin's defaults constructor, which is found by reflection and
 * cached. toJson writes every property back under the same keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

/**
 * Apart from the cached constructor, an instance keeps no state between calls, so one instance can
 * serve repeated reads and writes. Every delegate lookup happens once, here, so the Moshi passed
 * in must already be able to supply an adapter for each type used below, including LocalDateTime,
 * the coupon types and the stamp list.
 */
class FirstTimeCouponJsonAdapter(moshi: Moshi) : JsonAdapter<FirstTimeCoupon>() {
    /**
     * Each key's position in this table is the number selectName returns for it, and the when
     * branches in fromJson and the mask bits depend on those numbers: "id" is 0, "before_price" is
     * 20, "channel" is 33 and "is_tax_excluded" is 41. Inserting or reordering a key shifts every
     * later index, and fromJson and the constructor argument lists must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "display_number", "name",
            "stamps", "brand_id", "display_type", "order", "category",
            "comment", "terms_of_use", "alone_use", "start_date", "end_date",
            "show_type", "target_account",
            "firsttime_days", "image_url", "main_image_url", "main_image_thumb_url", "before_price",
            "before_price_tax", "after_price", "after_price_tax", "before_price_without_tax", "before_price_with_tax",
            "after_price_without_tax", "after_price_with_tax", "discount_price",
            "is_app_payment_invisible", "is_onetime", "is_usedmanagement", "max_order_quantity", "channel", "is_app_invisible", "is_creditcard_only", "is_first_order_only", "sku", "discount_rate", "max_product", "next_available_days", "is_tax_excluded")

    /**
     * Shared by every required String property, not only id; the last argument is only the
     * property name handed to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "id")

    /**
     * Used only for the type key; fromJson rejects a null result from it, as it does for the other
     * coupon-type delegates below.
     */
    private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java, setOf<Annotation>(), "type")

    /**
     * The element type is given through a parameterized type, so Moshi resolves an adapter for
     * List<CouponStamp> rather than for a raw list.
     */
    private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CouponStamp::class.java), setOf<Annotation>(), "stamps")

    private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> = moshi.adapter(CouponDisplayType::class.java,
            setOf<Annotation>(), "displayType")

    /**
     * Built for the primitive int type and used for the required order and firsttime_days values;
     * the optional integers go through nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "order")

    private val couponCategoryAdapter: JsonAdapter<CouponCategory> = moshi.adapter(CouponCategory::class.java,
            setOf<Annotation>(), "category")

    /**
     * Primitive boolean adapter, used only for alone_use; the optional flags go through
     * nullableBooleanAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, setOf<Annotation>(), "aloneUse")

    /**
     * Used for both start_date and end_date, which stay null when absent and are passed to the
     * constructor as read.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, setOf<Annotation>(), "startDate")

    private val couponShowTypeAdapter: JsonAdapter<CouponShowType> = moshi.adapter(CouponShowType::class.java,
            setOf<Annotation>(), "showType")

    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> = moshi.adapter(CouponTargetAccount::class.java,
            setOf<Annotation>(), "targetAccount")

    /**
     * Reads and writes every optional String property: the nine price strings, max_order_quantity,
     * channel and sku.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "beforePrice")

    /**
     * The object Boolean type lets a JSON null come through as null instead of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "isAppPaymentInvisible")

    /**
     * Used for discount_rate, max_product and next_available_days.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(),
            "discount_rate")

    @Volatile
    private var constructorRef: Constructor<FirstTimeCoupon>? = null

    override fun toString(): String {
        // The 37 is only the starting capacity of the builder.
        return buildString(37) { append("GeneratedJsonAdapter(").append("FirstTimeCoupon").append(')') }
    }

    /**
     * Reads one JSON object and returns a coupon, throwing when a required key holds null or is
     * absent. Each key's value is decoded into a local, and after endObject the locals are passed
     * by position to a constructor. Unknown keys are skipped. When a key appears twice, the later
     * value replaces the earlier one, since each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): FirstTimeCoupon {
        // Every local starts null so that a key never seen can be told apart after the loop; for a
        // required property, null here means its key was missing.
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
        var firsttimeDay: Int? = null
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
        var channel: String? = null
        var isAppInvisible: Boolean? = null
        var isCreditcardOnly: Boolean? = null
        var isFirstOrderOnly: Boolean? = null
        var sku: String? = null
        var discountRate: Int? = null
        var maxProduct: Int? = null
        var nextAvailableDays: Int? = null
        var isTaxExcluded: Boolean? = null
        // A set bit in mask0 (constructor parameters 0 to 31) or mask1 (parameters 32 onward)
        // tells the defaults constructor to use the declared default. Both masks start with all
        // bits set, and a branch clears its parameter's bit when the key is read, even if the
        // value read is null.
        var mask0 = -1
        var mask1 = -1
        // beginObject fails unless the next token starts an object, so a top-level array or null
        // never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the options table and returns its index, or
            // -1 for a key that is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is skipped first so that the reader sits on the value, which
                    // skipValue then discards, nested objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key is rejected here, at the key; a key that
                    // never appears is caught later, by missingProperty, when the constructor
                    // arguments are built.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = couponTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    displayNumber = stringAdapter.fromJson(reader)
                    if (displayNumber == null) {
                        throw Util.unexpectedNull("displayNumber", "display_number", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    // A null list is rejected like any other required value, while an empty array
                    // is accepted as an empty list.
                    stamps = listOfCouponStampAdapter.fromJson(reader)
                    if (stamps == null) {
                        throw Util.unexpectedNull("stamps", "stamps", reader)
                    }
                }
                5 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brand_id", reader)
                    }
                }
                6 -> {
                    displayType = couponDisplayTypeAdapter.fromJson(reader)
                    if (displayType == null) {
                        throw Util.unexpectedNull("displayType", "display_type", reader)
                    }
                }
                7 -> {
                    // If the order key is missing, the local stays null and the failure comes from
                    // the final constructor call rather than from here.
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                8 -> {
                    category = couponCategoryAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }
                9 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }
                10 -> {
                    termsOfUse = stringAdapter.fromJson(reader)
                    if (termsOfUse == null) {
                        throw Util.unexpectedNull("termsOfUse", "terms_of_use", reader)
                    }
                }
                11 -> {
                    aloneUse = booleanAdapter.fromJson(reader)
                    if (aloneUse == null) {
                        throw Util.unexpectedNull("aloneUse", "alone_use", reader)
                    }
                }
                // No mask bit changes for start_date, and the expected masks in the final check
                // leave its bit set, so reading it or leaving it out never changes which
                // constructor is chosen.
                12 -> startDate = nullableLocalDateTimeAdapter.fromJson(reader)
                // end_date shares the LocalDateTime delegate and follows the same rules as
                // start_date.
                13 -> endDate = nullableLocalDateTimeAdapter.fromJson(reader)
                14 -> {
                    showType = couponShowTypeAdapter.fromJson(reader)
                    if (showType == null) {
                        throw Util.unexpectedNull("showType", "show_type", reader)
                    }
                }
                15 -> {
                    targetAccount = couponTargetAccountAdapter.fromJson(reader)
                    if (targetAccount == null) {
                        throw Util.unexpectedNull("targetAccount", "target_account", reader)
                    }
                }
                16 -> {
                    firsttimeDay = intAdapter.fromJson(reader)
                    if (firsttimeDay == null) {
                        throw Util.unexpectedNull("firsttimeDays", "firsttime_days", reader)
                    }
                }
                17 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
                18 -> {
                    mainImageUrl = stringAdapter.fromJson(reader)
                    if (mainImageUrl == null) {
                        throw Util.unexpectedNull("mainImageUrl", "main_image_url", reader)
                    }
                }
                19 -> {
                    mainImageThumbUrl = stringAdapter.fromJson(reader)
                    if (mainImageThumbUrl == null) {
                        throw Util.unexpectedNull("mainImageThumbUrl", "main_image_thumb_url", reader)
                    }
                }
                20 -> {
                    beforePrice = nullableStringAdapter.fromJson(reader)
                    // before_price is parameter 20, so it clears bit 20 (0x100000); the nine price
                    // strings clear bits 20 through 28 of mask0 in order, ending with
                    // discount_price at 0x10000000.
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    beforePriceTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    afterPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    afterPriceTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    beforePriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    afterPriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    discountPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                // This flag and the two after it clear no bit, and bits 29 to 31 stay set in the
                // expected mask0, so their values are passed as read, or null when absent.
                29 -> isAppPaymentInvisible = nullableBooleanAdapter.fromJson(reader)
                30 -> isOnetime = nullableBooleanAdapter.fromJson(reader)
                31 -> isUsedmanagement = nullableBooleanAdapter.fromJson(reader)
                // This is parameter 32, bit 0 of mask1; it clears nothing, and bit 0 stays set in
                // the expected mask1.
                32 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)
                33 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    // channel is parameter 33, so it clears bit 1 of mask1 (0xfffffffd is all ones
                    // except 0x2); the next branches clear bits 2 through 8, ending with
                    // next_available_days at 0xfffffeff.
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
                39 -> {
                    maxProduct = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    nextAvailableDays = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                // Parameter 41 is bit 9 of mask1 and clears nothing, like the other values outside
                // the masked ranges.
                41 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject needs the reader to be at the end of the object, which holds once hasNext has
        // returned false.
        reader.endObject()
        // 0xe00fffff is mask0 with exactly bits 20 to 28 cleared, and 0xfffffe01 is mask1 with
        // exactly bits 1 to 8 cleared, so the direct constructor is used only when all seventeen
        // defaultable keys were present, whether their values were null or not. For example, a
        // document without "sku" leaves bit 5 of mask1 set, mask1 ends as 0xfffffe21, and the
        // reflective path applies the default for sku.
        return if (mask0 == 0xe00fffff.toInt() && mask1 == 0xfffffe01.toInt()) {
            // Every parameter with a default was present, call the constructor directly.
            FirstTimeCoupon(id ?: throw Util.missingProperty("id", "id", reader),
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
                    startDate, endDate,
                    showType ?: throw Util.missingProperty("showType", "show_type", reader),
                    targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
                    firsttimeDay ?: throw Util.missingProperty("firsttimeDays", "firsttime_days", reader),
                    imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                    mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
                    mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader),
                    beforePrice, beforePriceTax, afterPrice, afterPriceTax,
                    beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
                    discountPrice, isAppPaymentInvisible, isOnetime,
                    isUsedmanagement, maxOrderQuantity, channel, isAppInvisible, isCreditcardOnly,
                    isFirstOrderOnly, sku, discountRate, maxProduct, nextAvailableDays, isTaxExcluded
            )
        } else {
            // Some defaulted parameters were absent, so go through the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<FirstTimeCoupon> =
                    this.constructorRef ?: FirstTimeCoupon::class.java.getDeclaredConstructor(String::class.java,
                            CouponType::class.java, String::class.java, String::class.java,
                            List::class.java, String::class.java, CouponDisplayType::class.java,
                            Int::class.javaPrimitiveType, CouponCategory::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, LocalDateTime::class.java,
                            LocalDateTime::class.java, CouponShowType::class.java, CouponTargetAccount::class.java,

                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,  // mask0, -- default parameter mask (bitfield)
                            Int::class.javaPrimitiveType, // mask1, -- default parameter mask (bitfield)
                            Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
                            ).also {
                                // Storing the constructor means getDeclaredConstructor runs only
                                // on the first read that lacks a defaultable key.
                                this.constructorRef = it
                            }

            // The arguments must follow the parameter types listed just above: the forty-two
            // property values, then the two masks that tell the constructor which defaults to
            // apply, then null for the trailing marker parameter. Required values still pass
            // through missingProperty here, so a missing required key fails on either path.
            localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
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
                    startDate,
                    endDate,
                    showType ?: throw Util.missingProperty("showType", "show_type", reader),
                    targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
                    firsttimeDay ?: throw Util.missingProperty("firsttimeDays", "firsttime_days", reader),
                    imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                    mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
                    mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader),
                    beforePrice, beforePriceTax, afterPrice, afterPriceTax,
                    beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
                    discountPrice, isAppPaymentInvisible, isOnetime, isUsedmanagement,
                    maxOrderQuantity, channel, isAppInvisible, isCreditcardOnly, isFirstOrderOnly,
                    sku, discountRate, maxProduct, nextAvailableDays, isTaxExcluded,
                    mask0, mask1,
                    null
                    )
        }
    }

    /**
     * Writes one coupon as a JSON object and rejects a null value; to write a null coupon, the
     * caller must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FirstTimeCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every property is written
        // even when it is null; whether a null optional value appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // The writes use the same shared delegates as fromJson, so each written value reads back
        // through the matching branch.
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        couponTypeAdapter.toJson(writer, value_.type)
        writer.name("display_number")
        stringAdapter.toJson(writer, value_.displayNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("stamps")
        listOfCouponStampAdapter.toJson(writer, value_.stamps)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("display_type")
        couponDisplayTypeAdapter.toJson(writer, value_.displayType)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("category")
        couponCategoryAdapter.toJson(writer, value_.category)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("terms_of_use")
        stringAdapter.toJson(writer, value_.termsOfUse)
        writer.name("alone_use")
        booleanAdapter.toJson(writer, value_.aloneUse)
        writer.name("start_date")
        nullableLocalDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        nullableLocalDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("show_type")
        couponShowTypeAdapter.toJson(writer, value_.showType)
        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, value_.targetAccount)
        writer.name("firsttime_days")
        // firsttime_days is written from the firsttimeDays property, which fromJson filled by
        // position from the firsttimeDay local.
        intAdapter.toJson(writer, value_.firsttimeDays)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("main_image_url")
        stringAdapter.toJson(writer, value_.mainImageUrl)
        writer.name("main_image_thumb_url")
        stringAdapter.toJson(writer, value_.mainImageThumbUrl)
        writer.name("before_price")
        nullableStringAdapter.toJson(writer, value_.beforePrice)
        writer.name("before_price_tax")
        nullableStringAdapter.toJson(writer, value_.beforePriceTax)
        writer.name("after_price")
        nullableStringAdapter.toJson(writer, value_.afterPrice)
        writer.name("after_price_tax")
        nullableStringAdapter.toJson(writer, value_.afterPriceTax)
        writer.name("before_price_without_tax")
        nullableStringAdapter.toJson(writer, value_.beforePriceWithoutTax)
        writer.name("before_price_with_tax")
        nullableStringAdapter.toJson(writer, value_.beforePriceWithTax)
        writer.name("after_price_without_tax")
        nullableStringAdapter.toJson(writer, value_.afterPriceWithoutTax)
        writer.name("after_price_with_tax")
        nullableStringAdapter.toJson(writer, value_.afterPriceWithTax)
        writer.name("discount_price")
        nullableStringAdapter.toJson(writer, value_.discountPrice)
        writer.name("is_app_payment_invisible")
        nullableBooleanAdapter.toJson(writer, value_.isAppPaymentInvisible)
        writer.name("is_onetime")
        nullableBooleanAdapter.toJson(writer, value_.isOnetime)
        writer.name("is_usedmanagement")
        nullableBooleanAdapter.toJson(writer, value_.isUsedmanagement)
        writer.name("max_order_quantity")
        nullableStringAdapter.toJson(writer, value_.maxOrderQuantity)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.name("is_app_invisible")
        // On reading, this value reaches the constructor by position from the isAppInvisible
        // local, but here it is read back through the property is_app_invisible. Renaming that
        // property therefore affects only this method, while reordering constructor parameters
        // affects only fromJson.
        nullableBooleanAdapter.toJson(writer, value_.is_app_invisible)
        writer.name("is_creditcard_only")
        nullableBooleanAdapter.toJson(writer, value_.is_creditcard_only)
        writer.name("is_first_order_only")
        nullableBooleanAdapter.toJson(writer, value_.is_first_order_only)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("discount_rate")
        // discount_rate is written with the nullable int delegate, so an absent rate goes out as a
        // JSON null rather than failing.
        nullableIntAdapter.toJson(writer, value_.discount_rate)
        writer.name("max_product")
        nullableIntAdapter.toJson(writer, value_.maxProduct)
        writer.name("next_available_days")
        nullableIntAdapter.toJson(writer, value_.nextAvailableDays)
        writer.name("is_tax_excluded")
        nullableBooleanAdapter.toJson(writer, value_.isTaxExcluded)
        // endObject closes the object opened by beginObject, which only succeeds if each name call
        // above was followed by exactly one value write.
        writer.endObject()
    }
}
