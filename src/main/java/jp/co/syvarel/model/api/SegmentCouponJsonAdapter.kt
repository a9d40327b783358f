/*
 * Converts SegmentCoupon values to and from JSON objects with Moshi, mapping snake_case keys such
 * as brand_id to the model's constructor parameters and properties. The class builds one delegate
 * adapter per value type from the Moshi instance it is given. fromJson matches each key to its
 * index in the options table, reads values into locals, and records which optional keys were
 * present in two int bitmasks. It then either calls the primary constructor directly or calls the
 * defaults-aware constructor through reflection, which it caches in constructorRef. toJson writes
 * every property back under its key, in the same order as the options table.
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
 * All delegate adapters are requested once, when the adapter is constructed, and reused for every
 * call afterwards. Moshi's adapter lookup throws if the Moshi instance has no adapter for a type
 * it needs, such as LocalDateTime or one of the coupon enums, so a missing registration fails here
 * and not on the first parse.
 */
internal class SegmentCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentCoupon>() {

    /**
     * selectName returns a key's position in this list, and each branch of the when in fromJson is
     * keyed by that position. Adding, removing or reordering a key shifts every later index, so
     * the when branches must be renumbered to match. From index 20 on, a key's position also
     * equals the constructor parameter it fills, and that parameter number decides which mask bit
     * the branch clears.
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
        "is_special",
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
        "channel",
        "is_app_invisible",
        "is_creditcard_only",
        "is_first_order_only",
        "sku",
        "discount_rate",
        "max_product",
        "next_available_days",
        "is_tax_excluded"
    )

    /**
     * One delegate serves every nullable string key. The third argument only names a property in
     * Moshi's error if no adapter can be found, so the label "beforePrice" also covers keys like
     * sku and channel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "beforePrice")
    /**
     * Used for the required string keys. If it returns null for a JSON null, fromJson throws
     * unexpectedNull straight away, before any other key is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The parameterized List<CouponStamp> type is needed because List::class.java alone would lose
     * the element type to erasure, and Moshi could not choose an adapter for the elements.
     */
    private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> = moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java), emptySet(), "stamps")
    private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java, emptySet(), "type")
    private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> = moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")
    /**
     * javaPrimitiveType is used because order is a non-null Int. For Int it is never null, so the
     * !! cannot throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")
    private val couponCategoryAdapter: JsonAdapter<CouponCategory> = moshi.adapter(CouponCategory::class.java, emptySet(), "category")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "aloneUse")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")
    private val couponShowTypeAdapter: JsonAdapter<CouponShowType> = moshi.adapter(CouponShowType::class.java, emptySet(), "showType")
    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> = moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")
    /**
     * javaObjectType selects the boxed Boolean, which can hold the JSON null that the optional
     * flags allow.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAppPaymentInvisible")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "discount_rate")

    @Volatile
    private var constructorRef: Constructor<SegmentCoupon>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SegmentCoupon)"
    }

    /**
     * Reads one JSON object into a SegmentCoupon. The reader must be positioned at the start of an
     * object. A required key that holds null or is absent ends the parse with an exception naming
     * both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): SegmentCoupon {
        // Cleared bits mark optional parameters that were read; passed to the defaults constructor.
        var mask1 = -1
        // Second mask for the defaults constructor: bit b stands for constructor parameter 32 + b.
        // For example, channel is parameter 33, so its branch clears bit 1 with 0xfffffffd. Bits 9
        // and above are never cleared.
        var mask2 = -1
        // A local still null after the loop means its key never appeared, or, for the optional
        // keys, that it appeared with a JSON null. The required locals are checked only after
        // endObject, so keys may arrive in any order.
        var couponId: String? = null
        var couponType: CouponType? = null
        var displayNumber: String? = null
        var couponName: String? = null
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
        var isCreditcardOnly: Boolean? = null
        var isFirstOrderOnly: Boolean? = null
        var sku: String? = null
        var discountRate: Int? = null
        var maxProduct: Int? = null
        var nextAvailableDays: Int? = null
        var isTaxExcluded: Boolean? = null

        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. If a key appears twice, its branch runs again and the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Required keys reject a JSON null here with unexpectedNull. An absent key is not
                // caught until after the loop, where it raises missingProperty.
                0 -> {
                    couponId = stringAdapter.fromJson(reader)
                    if (couponId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    couponType = couponTypeAdapter.fromJson(reader)
                    if (couponType == null) throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    displayNumber = stringAdapter.fromJson(reader)
                    if (displayNumber == null) {
                        throw Util.unexpectedNull("displayNumber", "display_number", reader)
                    }
                }

                3 -> {
                    couponName = stringAdapter.fromJson(reader)
                    if (couponName == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                4 -> {
                    stamps = listOfCouponStampAdapter.fromJson(reader)
                    if (stamps == null) throw Util.unexpectedNull("stamps", "stamps", reader)
                }

                5 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null) throw Util.unexpectedNull("brandId", "brand_id", reader)
                }

                6 -> {
                    displayType = couponDisplayTypeAdapter.fromJson(reader)
                    if (displayType == null) throw Util.unexpectedNull("displayType", "display_type", reader)
                }

                7 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) throw Util.unexpectedNull("order", "order", reader)
                }

                8 -> {
                    category = couponCategoryAdapter.fromJson(reader)
                    if (category == null) throw Util.unexpectedNull("category", "category", reader)
                }

                9 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) throw Util.unexpectedNull("comment", "comment", reader)
                }

                10 -> {
                    termsOfUse = stringAdapter.fromJson(reader)
                    if (termsOfUse == null) throw Util.unexpectedNull("termsOfUse", "terms_of_use", reader)
                }

                11 -> {
                    aloneUse = booleanAdapter.fromJson(reader)
                    if (aloneUse == null) throw Util.unexpectedNull("aloneUse", "alone_use", reader)
                }

                12 -> {
                    // The text format accepted for start_date and end_date is set by whatever
                    // LocalDateTime adapter the Moshi instance supplies, not by this class.
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null) throw Util.unexpectedNull("startDate", "start_date", reader)
                }

                13 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                    if (endDate == null) throw Util.unexpectedNull("endDate", "end_date", reader)
                }

                14 -> {
                    showType = couponShowTypeAdapter.fromJson(reader)
                    if (showType == null) throw Util.unexpectedNull("showType", "show_type", reader)
                }

                15 -> {
                    targetAccount = couponTargetAccountAdapter.fromJson(reader)
                    if (targetAccount == null) throw Util.unexpectedNull("targetAccount", "target_account", reader)
                }

                16 -> {
                    isSpecial = booleanAdapter.fromJson(reader)
                    if (isSpecial == null) throw Util.unexpectedNull("isSpecial", "is_special", reader)
                }

                17 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }

                18 -> {
                    mainImageUrl = stringAdapter.fromJson(reader)
                    if (mainImageUrl == null) throw Util.unexpectedNull("mainImageUrl", "main_image_url", reader)
                }

                19 -> {
                    mainImageThumbUrl = stringAdapter.fromJson(reader)
                    if (mainImageThumbUrl == null) {
                        throw Util.unexpectedNull("mainImageThumbUrl", "main_image_thumb_url", reader)
                    }
                }

                // before_price is constructor parameter 20, and 0xffefffff has only bit 20
                // cleared. The bit is cleared even when the JSON value is null, so an explicit
                // null is passed to the constructor in place of the property's default, while an
                // absent key keeps the default.
                20 -> {
                    beforePrice = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                // The masks for keys 21 to 28 follow the same rule: bit n is cleared for parameter
                // n. For example, after_price_tax is parameter 23, and 0xff7fffff has only bit 23
                // cleared.
                21 -> {
                    beforePriceTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                22 -> {
                    afterPrice = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                23 -> {
                    afterPriceTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                24 -> {
                    beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }

                25 -> {
                    beforePriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }

                26 -> {
                    afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }

                27 -> {
                    afterPriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                28 -> {
                    discountPrice = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }

                // Keys 29 to 32 store their value without changing either mask, so whether they
                // are present has no effect on the fast-path test after the loop.
                29 -> isAppPaymentInvisible = nullableBooleanAdapter.fromJson(reader)
                30 -> isOnetime = nullableBooleanAdapter.fromJson(reader)
                31 -> isUsedManagement = nullableBooleanAdapter.fromJson(reader)
                32 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)
                // Keys 33 to 40 clear bits 1 to 8 of mask2 in turn: discount_rate, parameter 38,
                // clears bit 6 with 0xffffffbf.
                33 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }

                34 -> {
                    isAppInvisible = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }

                35 -> {
                    isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }

                36 -> {
                    isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }

                37 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }

                38 -> {
                    discountRate = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }

                39 -> {
                    maxProduct = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }

                40 -> {
                    nextAvailableDays = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }

                // is_tax_excluded, like keys 29 to 32, changes no mask bit.
                41 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // The name and its whole value are skipped, including any nested object or
                    // array, so unrecognised keys in the payload do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object is not properly closed.
        reader.endObject()

        // Both masks start at -1. Clearing bits 20 to 28 of mask1 (0x1FF00000, which is 535822336)
        // leaves 0xE00FFFFF, which is -535822337. Clearing bits 1 to 8 of mask2 leaves 0xfffffe01.
        // So this branch is taken only when every key that clears a mask bit was present, and no
        // default value is needed.
        if (mask1 == -535822337 && mask2 == 0xfffffe01.toInt()) {
            // Required properties are checked in constructor order, so when several are missing,
            // the exception names the first one in that order.
            if (couponId == null) {
                throw Util.missingProperty("id", "id", reader) as Throwable
            }
            if (couponType == null) {
                throw Util.missingProperty("type", "type", reader) as Throwable
            }
            if (displayNumber == null) {
                throw Util.missingProperty("displayNumber", "display_number", reader) as Throwable
            }
            if (couponName == null) {
                throw Util.missingProperty("name", "name", reader) as Throwable
            }
            if (stamps == null) {
                throw Util.missingProperty("stamps", "stamps", reader) as Throwable
            }
            // The non-null vals are copies of the checked locals that the constructor call below
            // can take directly as non-null arguments.
            val nonNullStamps: List<CouponStamp> = stamps
            if (brandId == null) {
                throw Util.missingProperty("brandId", "brand_id", reader) as Throwable
            }
            val nonNullBrandId: String = brandId
            if (displayType == null) {
                throw Util.missingProperty("displayType", "display_type", reader) as Throwable
            }
            val nonNullDisplayType: CouponDisplayType = displayType
            if (order == null) {
                throw Util.missingProperty("order", "order", reader) as Throwable
            }
            val nonNullOrder: Int = order
            if (category == null) {
                throw Util.missingProperty("category", "category", reader) as Throwable
            }
            val nonNullCategory: CouponCategory = category
            if (comment == null) {
                throw Util.missingProperty("comment", "comment", reader) as Throwable
            }
            val nonNullComment: String = comment
            if (termsOfUse == null) {
                throw Util.missingProperty("termsOfUse", "terms_of_use", reader) as Throwable
            }
            val nonNullTermsOfUse: String = termsOfUse
            if (aloneUse == null) {
                throw Util.missingProperty("aloneUse", "alone_use", reader) as Throwable
            }
            val nonNullAloneUse: Boolean = aloneUse
            if (startDate == null) {
                throw Util.missingProperty("startDate", "start_date", reader) as Throwable
            }
            val nonNullStartDate: LocalDateTime = startDate
            if (endDate == null) {
                throw Util.missingProperty("endDate", "end_date", reader) as Throwable
            }
            val nonNullEndDate: LocalDateTime = endDate
            if (showType == null) {
                throw Util.missingProperty("showType", "show_type", reader) as Throwable
            }
            val nonNullShowType: CouponShowType = showType
            if (targetAccount == null) {
                throw Util.missingProperty("targetAccount", "target_account", reader) as Throwable
            }
            val nonNullTargetAccount: CouponTargetAccount = targetAccount
            if (isSpecial == null) {
                throw Util.missingProperty("isSpecial", "is_special", reader) as Throwable
            }
            val nonNullIsSpecial: Boolean = isSpecial
            if (imageUrl == null) {
                throw Util.missingProperty("imageUrl", "image_url", reader) as Throwable
            }
            val nonNullImageUrl: String = imageUrl
            if (mainImageUrl == null) {
                throw Util.missingProperty("mainImageUrl", "main_image_url", reader) as Throwable
            }
            val nonNullMainImageUrl: String = mainImageUrl
            if (mainImageThumbUrl == null) {
                throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader) as Throwable
            }
            // Direct call to the primary constructor, with no reflection. Values that are null
            // here came from keys present with a JSON null, and they stay null.
            return SegmentCoupon(
                couponId,
                couponType,
                displayNumber,
                couponName,
                nonNullStamps,
                nonNullBrandId,
                nonNullDisplayType,
                nonNullOrder,
                nonNullCategory,
                nonNullComment,
                nonNullTermsOfUse,
                nonNullAloneUse,
                nonNullStartDate,
                nonNullEndDate,
                nonNullShowType,
                nonNullTargetAccount,
                nonNullIsSpecial,
                nonNullImageUrl,
                nonNullMainImageUrl,
                mainImageThumbUrl,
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
                isUsedManagement,
                maxOrderQuantity,
                channel,
                isAppInvisible,
                isCreditcardOnly,
                isFirstOrderOnly,
                sku,
                discountRate,
                maxProduct,
                nextAvailableDays,
                isTaxExcluded
            )
        } else {
            // Reads the volatile field once, so the rest of this branch works with a single,
            // consistent reference.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The defaults constructor Kotlin adds for default arguments takes every declared
                // parameter (42 here), then one int bitmask per 32 parameters (2 here), then a
                // marker, giving 45 slots. getDeclaredConstructor needs each type to match
                // exactly, so a change to any parameter's type or nullability in SegmentCoupon
                // must be mirrored here.
                localConstructorRef = SegmentCoupon::class.java.getDeclaredConstructor(*arrayOfNulls<Class<*>>(45).apply {
                    this[0] = String::class.java
                    this[1] = CouponType::class.java
                    this[2] = String::class.java
                    this[3] = String::class.java
                    this[4] = List::class.java
                    this[5] = String::class.java
                    this[6] = CouponDisplayType::class.java
                    // A primitive int, because order is a non-null Int. Slots 11 and 16 use
                    // primitive boolean for the same reason, while nullable parameters such as
                    // slots 29 and 38 use the boxed types.
                    this[7] = Integer.TYPE
                    this[8] = CouponCategory::class.java
                    this[9] = String::class.java
                    this[10] = String::class.java
                    this[11] = java.lang.Boolean.TYPE
                    this[12] = LocalDateTime::class.java
                    this[13] = LocalDateTime::class.java
                    this[14] = CouponShowType::class.java
                    this[15] = CouponTargetAccount::class.java
                    this[16] = java.lang.Boolean.TYPE
                    this[17] = String::class.java
                    this[18] = String::class.java
                    this[19] = String::class.java
                    this[20] = String::class.java
                    this[21] = String::class.java
                    this[22] = String::class.java
                    this[23] = String::class.java
                    this[24] = String::class.java
                    this[25] = String::class.java
                    this[26] = String::class.java
                    this[27] = String::class.java
                    this[28] = String::class.java
                    this[29] = Boolean::class.javaObjectType
                    this[30] = Boolean::class.javaObjectType
                    this[31] = Boolean::class.javaObjectType
                    this[32] = String::class.java
                    this[33] = String::class.java
                    this[34] = Boolean::class.javaObjectType
                    this[35] = Boolean::class.javaObjectType
                    this[36] = Boolean::class.javaObjectType
                    this[37] = String::class.java
                    this[38] = Int::class.javaObjectType
                    this[39] = Int::class.javaObjectType
                    this[40] = Int::class.javaObjectType
                    this[41] = Boolean::class.javaObjectType
                    // Slots 42 and 43 receive mask1 and mask2. A set bit tells the constructor to
                    // use that parameter's default value and ignore the argument passed in.
                    this[42] = Integer.TYPE
                    this[43] = Integer.TYPE
                    // The trailing marker parameter exists only to keep this constructor's
                    // signature distinct from the others. null is passed for it at the call.
                    this[44] = Util.DEFAULT_CONSTRUCTOR_MARKER
                })
                // Published only after the lookup has succeeded, so a failed lookup leaves the
                // cache empty and the next call tries again.
                constructorRef = localConstructorRef
            }
            
            // The required arguments are checked again here, because this branch skipped the
            // checks above. A throw inside the argument list stops the call before the constructor
            // runs. Through reflection, an exception thrown by the constructor itself arrives
            // wrapped in InvocationTargetException.
            val instance = localConstructorRef.newInstance(
                if (couponId == null) throw Util.missingProperty("id", "id", reader) as Throwable else couponId,
                if (couponType == null) throw Util.missingProperty("type", "type", reader) as Throwable else couponType,
                if (displayNumber == null) throw Util.missingProperty("displayNumber", "display_number", reader) as Throwable else displayNumber,
                if (couponName == null) throw Util.missingProperty("name", "name", reader) as Throwable else couponName,
                if (stamps == null) throw Util.missingProperty("stamps", "stamps", reader) as Throwable else stamps,
                if (brandId == null) throw Util.missingProperty("brandId", "brand_id", reader) as Throwable else brandId,
                if (displayType == null) throw Util.missingProperty("displayType", "display_type", reader) as Throwable else displayType,
                if (order == null) throw Util.missingProperty("order", "order", reader) as Throwable else order,
                if (category == null) throw Util.missingProperty("category", "category", reader) as Throwable else category,
                if (comment == null) throw Util.missingProperty("comment", "comment", reader) as Throwable else comment,
                if (termsOfUse == null) throw Util.missingProperty("termsOfUse", "terms_of_use", reader) as Throwable else termsOfUse,
                if (aloneUse == null) throw Util.missingProperty("aloneUse", "alone_use", reader) as Throwable else aloneUse,
                if (startDate == null) throw Util.missingProperty("startDate", "start_date", reader) as Throwable else startDate,
                if (endDate == null) throw Util.missingProperty("endDate", "end_date", reader) as Throwable else endDate,
                if (showType == null) throw Util.missingProperty("showType", "show_type", reader) as Throwable else showType,
                if (targetAccount == null) throw Util.missingProperty("targetAccount", "target_account", reader) as Throwable else targetAccount,
                if (isSpecial == null) throw Util.missingProperty("isSpecial", "is_special", reader) as Throwable else isSpecial,
                if (imageUrl == null) throw Util.missingProperty("imageUrl", "image_url", reader) as Throwable else imageUrl,
                if (mainImageUrl == null) throw Util.missingProperty("mainImageUrl", "main_image_url", reader) as Throwable else mainImageUrl,
                if (mainImageThumbUrl == null) throw Util.missingProperty("mainImageThumbUrl", "main_image_thumb_url", reader) as Throwable else mainImageThumbUrl,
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
                isUsedManagement,
                maxOrderQuantity,
                channel,
                isAppInvisible,
                isCreditcardOnly,
                isFirstOrderOnly,
                sku,
                discountRate,
                maxProduct,
                nextAvailableDays,
                isTaxExcluded,
                mask1,
                mask2,
                null
            )
            return instance
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table, so output
     * read back by fromJson takes the fast path as long as the writer keeps null values.
     */
    override fun toJson(writer: JsonWriter, value: SegmentCoupon?) {
        // This adapter never accepts a null value. Callers that need null support wrap it with
        // nullSafe(), which handles null before this method is called.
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
        // Boxed to match intAdapter's Int type. The booleans at alone_use and is_special are boxed
        // the same way.
        intAdapter.toJson(writer, Integer.valueOf(value.order))
        writer.name("category")
        couponCategoryAdapter.toJson(writer, value.category)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("terms_of_use")
        stringAdapter.toJson(writer, value.termsOfUse)
        writer.name("alone_use")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.aloneUse))
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("show_type")
        couponShowTypeAdapter.toJson(writer, value.showType)
        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, value.targetAccount)
        writer.name("is_special")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.isSpecial))
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("main_image_url")
        stringAdapter.toJson(writer, value.mainImageUrl)
        writer.name("main_image_thumb_url")
        stringAdapter.toJson(writer, value.mainImageThumbUrl)
        // Each nullable value goes through its delegate even when it is null. Whether that writes
        // a JSON null or drops the key entirely depends on the writer's serializeNulls setting.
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
        nullableIntAdapter.toJson(writer, value.discount_rate)
        writer.name("max_product")
        nullableIntAdapter.toJson(writer, value.maxProduct)
        writer.name("next_available_days")
        nullableIntAdapter.toJson(writer, value.nextAvailableDays)
        writer.name("is_tax_excluded")
        nullableBooleanAdapter.toJson(writer, value.isTaxExcluded)
        // Closes the object opened by beginObject at the start of this method.
        writer.endObject()
    }
}
