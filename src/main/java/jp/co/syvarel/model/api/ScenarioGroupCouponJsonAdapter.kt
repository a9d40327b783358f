/*
 * Converts ScenarioGroupCoupon values to and from JSON objects for Moshi, mapping snake_case keys
 * to the class's constructor parameters. fromJson reads the object in one pass. It matches each
 * key to its position in the options table, keeps each value in a local, and records in two
 * bitmasks which defaulted parameters appeared. It then builds the object either through the
 * primary constructor or through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes every property back under the same keys in the same order. The
 * per-type adapters are looked up from the Moshi instance once, at construction, and are shared by
 * every call.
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
 * All adapter lookups run eagerly in the property initialisers below. A Moshi instance that cannot
 * supply an adapter for one of the value types, such as LocalDateTime or CouponType, therefore
 * fails when this adapter is built rather than on the first read.
 */
internal class ScenarioGroupCouponJsonAdapter(moshi: Moshi) : JsonAdapter<ScenarioGroupCoupon>() {
    /**
     * Stays null until fromJson first takes the defaults path, which then stores the constructor
     * it looked up. Volatile makes the stored value visible to other threads. Two threads racing
     * here may both perform the lookup, and each ends up with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ScenarioGroupCoupon>? = null

    /**
     * selectName returns a key's position in this list, so the branches in fromJson are keyed by
     * these positions: id is 0 and is_tax_excluded is 37. Inserting or reordering a name shifts
     * every later branch and the mask bit tied to it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "display_number", "name", "stamps", "brand_id", "display_type", "order", "category", "comment",
        "terms_of_use", "alone_use", "start_date", "end_date", "show_type", "target_account", "image_url",
        "main_image_url", "main_image_thumb_url", "before_price", "before_price_tax", "after_price",
        "after_price_tax", "oneday_rarity", "before_price_without_tax", "before_price_with_tax",
        "after_price_without_tax", "after_price_with_tax", "is_onetime", "is_usedmanagement", "max_order_quantity",
        "channel", "is_app_invisible", "is_creditcard_only", "is_first_order_only", "sku", "discount_rate", "is_tax_excluded"
    )

    /**
     * Shared by the non-null String properties, which are branches 0, 2, 3, 5, 9, 10 and 16 to 18
     * in fromJson, and by their writes in toJson. A null result from it is turned into an
     * unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java, emptySet(), "type")

    /**
     * The parameterized List<CouponStamp> type makes each element go through Moshi's adapter for
     * CouponStamp instead of being read as an untyped value.
     */
    private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponStamp::class.java), emptySet(), "stamps"
    )

    private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> = moshi.adapter(
        CouponDisplayType::class.java, emptySet(), "displayType"
    )

    /**
     * Int::class.java is the primitive int type and is used only for the required order field. The
     * optional discount_rate uses the boxed nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val couponCategoryAdapter: JsonAdapter<CouponCategory> = moshi.adapter(
        CouponCategory::class.java, emptySet(), "category"
    )

    /**
     * Primitive boolean, used only for the required alone_use flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "aloneUse")

    /**
     * Serves both start_date and end_date. The Moshi instance must have an adapter registered for
     * this type.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(
        LocalDateTime::class.java, emptySet(), "startDate"
    )

    private val couponShowTypeAdapter: JsonAdapter<CouponShowType> = moshi.adapter(
        CouponShowType::class.java, emptySet(), "showType"
    )

    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> = moshi.adapter(
        CouponTargetAccount::class.java, emptySet(), "targetAccount"
    )

    /**
     * Same String type as stringAdapter but declared String?. Used for the prices,
     * max_order_quantity, channel and sku, where a JSON null is kept as null instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "beforePrice"
    )

    private val nullableOnedayRarityAdapter: JsonAdapter<OnedayRarity?> = moshi.adapter(
        OnedayRarity::class.java, emptySet(), "onedayRarity"
    )

    /**
     * javaObjectType yields the boxed Boolean class. It serves the six optional flags, all of
     * which may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isOnetime"
    )

    /**
     * Boxed Integer for discount_rate, the only optional number in the object.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "discount_rate"
    )

    /**
     * Indices 0 to 18 are the 19 required fields. A required key present with a null value fails
     * at once with unexpectedNull; an absent required key fails after the loop with
     * missingProperty. Indices 19 to 37 accept null. When a key repeats, the later value
     * overwrites the earlier one, and clearing an already cleared mask bit changes nothing.
     */
    override fun fromJson(reader: JsonReader): ScenarioGroupCoupon {
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        // One Int holds 32 flags, so 38 parameters need a second mask. Bit n of mask1 stands for
        // option index 32 + n; for example, discount_rate at index 36 is bit 4.
        var mask1 = -1
        // Every local starts as null. After the loop, null means a required key never appeared, or
        // that an optional key was absent or held JSON null.
        var couponId: String? = null
        var couponType: CouponType? = null
        var displayNumber: String? = null
        var couponName: String? = null
        var stamps: List<CouponStamp>? = null
        var brandId: String? = null
        var displayType: CouponDisplayType? = null
        var displayOrder: Int? = null
        var couponCategory: CouponCategory? = null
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
        var onedayRarity: OnedayRarity? = null
        var beforePriceWithoutTax: String? = null
        var beforePriceWithTax: String? = null
        var afterPriceWithoutTax: String? = null
        var afterPriceWithTax: String? = null
        var isOnetime: Boolean? = null
        var isUsedManagement: Boolean? = null
        var maxOrderQuantity: String? = null
        var channel: String? = null
        var isAppInvisible: Boolean? = null
        var isCreditcardOnly: Boolean? = null
        var isFirstOrderOnly: Boolean? = null
        var sku: String? = null
        var discountRate: Int? = null
        var isTaxExcluded: Boolean? = null
        // Consumes the opening brace. Input that is not a JSON object fails here, before any field
        // is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name. Extra keys in the payload are therefore ignored rather than treated as
                    // errors.
                    reader.skipName()
                    reader.skipValue()
                }

                // The error names both the Kotlin parameter and the JSON key, so a payload such as
                // "id": null reports which field was null.
                0 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader) // non-null
                1 -> couponType = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )

                2 -> displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayNumber", "display_number", reader
                )

                3 -> couponName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stamps", "stamps", reader
                )

                5 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brandId", "brand_id", reader
                )

                6 -> displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayType", "display_type", reader
                )

                7 -> displayOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                8 -> couponCategory = couponCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category", "category", reader
                )

                9 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
                10 -> termsOfUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "termsOfUse", "terms_of_use", reader
                )

                11 -> aloneUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aloneUse", "alone_use", reader
                )

                12 -> startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "start_date", reader
                )

                13 -> endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                14 -> showType = couponShowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "showType", "show_type", reader
                )

                15 -> targetAccount = couponTargetAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetAccount", "target_account", reader
                )

                16 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrl", "image_url", reader
                )

                17 -> mainImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mainImageUrl", "main_image_url", reader
                )

                18 -> mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mainImageThumbUrl", "main_image_thumb_url", reader
                )

                // Bit 19 is cleared even when the value is JSON null, so an explicit null replaces
                // the parameter's default. An absent key leaves the bit set, and the defaults
                // constructor then supplies the default.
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
                    onedayRarity = nullableOnedayRarityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }

                24 -> {
                    beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }

                25 -> {
                    beforePriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }

                26 -> {
                    afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }

                27 -> {
                    afterPriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }

                // Indices 28, 29, 30 and 37 touch neither mask, so their bits stay set. The value
                // read, or null if the key was absent, is passed to the constructor by position.
                28 -> isOnetime = nullableBooleanAdapter.fromJson(reader)
                29 -> isUsedManagement = nullableBooleanAdapter.fromJson(reader)
                30 -> maxOrderQuantity = nullableStringAdapter.fromJson(reader)
                // Index 31 is the top bit of mask0. 1 shl 31 is Int.MIN_VALUE, so clearing this
                // bit turns mask0 non-negative.
                31 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 31).inv()
                }

                // From index 32 onward the bits go into mask1, starting again at bit 0.
                32 -> {
                    isAppInvisible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }

                33 -> {
                    isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }

                34 -> {
                    isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }

                35 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }

                36 -> {
                    discountRate = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }

                37 -> isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
                else -> {}
            }
        }
        // Consumes the closing brace before any object is built, leaving the reader positioned
        // after this object for the caller.
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used
        if (mask0 == 1879572479 && mask1 == -32) {
            // 1879572479 is 0x7007FFFF, which is mask0 with bits 19 to 27 and bit 31 cleared. -32
            // is mask1 with bits 0 to 4 cleared. This branch therefore runs only when all fifteen
            // mask-tracked keys appeared. The required values are still checked here, so an absent
            // id throws missingProperty.
            return ScenarioGroupCoupon(
                id = couponId ?: throw Util.missingProperty("id", "id", reader),
                type = couponType ?: throw Util.missingProperty("type", "type", reader),
                displayNumber = displayNumber ?: throw Util.missingProperty(
                    "displayNumber", "display_number", reader
                ),
                name = couponName ?: throw Util.missingProperty("name", "name", reader),
                stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
                order = displayOrder?:throw Util.missingProperty("order", "order", reader),
                category = couponCategory ?: throw Util.missingProperty("category", "category", reader),
                comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
                termsOfUse = termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
                aloneUse = aloneUse
                    ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                showType = showType ?: throw Util.missingProperty("showType", "show_type", reader),
                targetAccount = targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty(
                    "imageUrl", "image_url", reader
                ),
                mainImageUrl = mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
                mainImageThumbUrl = mainImageThumbUrl ?: throw Util.missingProperty(
                    "mainImageThumbUrl", "main_image_thumb_url", reader
                ),
                beforePrice = beforePrice,
                beforePriceTax = beforePriceTax,
                afterPrice = afterPrice,
                afterPriceTax = afterPriceTax,
                onedayRarity = onedayRarity,
                beforePriceWithoutTax = beforePriceWithoutTax,
                beforePriceWithTax = beforePriceWithTax,
                afterPriceWithoutTax = afterPriceWithoutTax,
                afterPriceWithTax = afterPriceWithTax,
                isOnetime = isOnetime,
                isUsedmanagement = isUsedManagement,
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
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<ScenarioGroupCoupon> = this.constructorRef
                ?: ScenarioGroupCoupon::class.java.getDeclaredConstructor(
                    String::class.java, CouponType::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, CouponDisplayType::class.java, Int::class.java,
                    CouponCategory::class.java, String::class.java, String::class.java, Boolean::class.java,
                    LocalDateTime::class.java, LocalDateTime::class.java, CouponShowType::class.java, CouponTargetAccount::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, OnedayRarity::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The types passed to getDeclaredConstructor must match the primary constructor's
            // parameters in order, with primitive int and boolean where it uses them, followed by
            // two Int masks and the marker; otherwise the lookup throws. In the call, null fills
            // the marker slot. Example: if every key except sku is present, mask1 keeps bit 3 set
            // and equals -24, so this path runs and sku takes its default. Required values are
            // checked before the constructor is invoked.
            return localConstructor.newInstance(
                couponId ?: throw Util.missingProperty("id", "id", reader),
                couponType ?: throw Util.missingProperty("type", "type", reader),
                displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
                couponName ?: throw Util.missingProperty("name", "name", reader),
                stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
                displayOrder ?: throw Util.missingProperty("order", "order", reader),
                couponCategory ?: throw Util.missingProperty("category", "category", reader),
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
                onedayRarity,
                beforePriceWithoutTax,
                beforePriceWithTax,
                afterPriceWithoutTax,
                afterPriceWithTax,
                isOnetime,
                isUsedManagement,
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
     * Writes the same 38 keys, in the same order, that options lists, so the output reads back
     * through the same fromJson branches.
     */
    override fun toJson(writer: JsonWriter, coupon: ScenarioGroupCoupon?) {
        // A null coupon throws here. Callers that need to write null wrap this adapter with
        // nullSafe(), as the message says.
        if (coupon == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, coupon.id)
        writer.name("type")
        couponTypeAdapter.toJson(writer, coupon.type)
        writer.name("display_number")
        stringAdapter.toJson(writer, coupon.displayNumber)
        writer.name("name")
        stringAdapter.toJson(writer, coupon.name)
        writer.name("stamps")
        listOfCouponStampAdapter.toJson(writer, coupon.stamps)
        writer.name("brand_id")
        stringAdapter.toJson(writer, coupon.brandId)
        writer.name("display_type")
        couponDisplayTypeAdapter.toJson(writer, coupon.displayType)
        writer.name("order")
        intAdapter.toJson(writer, coupon.order)
        writer.name("category")
        couponCategoryAdapter.toJson(writer, coupon.category)
        writer.name("comment")
        stringAdapter.toJson(writer, coupon.comment)
        writer.name("terms_of_use")
        stringAdapter.toJson(writer, coupon.termsOfUse)
        writer.name("alone_use")
        booleanAdapter.toJson(writer, coupon.aloneUse)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, coupon.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, coupon.endDate)
        writer.name("show_type")
        couponShowTypeAdapter.toJson(writer, coupon.showType)
        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, coupon.targetAccount)
        writer.name("image_url")
        stringAdapter.toJson(writer, coupon.imageUrl)
        writer.name("main_image_url")
        stringAdapter.toJson(writer, coupon.mainImageUrl)
        writer.name("main_image_thumb_url")
        stringAdapter.toJson(writer, coupon.mainImageThumbUrl)
        // Nullable properties are passed on even when null. Whether the key then appears depends
        // on the writer's serializeNulls setting.
        writer.name("before_price")
        nullableStringAdapter.toJson(writer, coupon.beforePrice)
        writer.name("before_price_tax")
        nullableStringAdapter.toJson(writer, coupon.beforePriceTax)
        writer.name("after_price")
        nullableStringAdapter.toJson(writer, coupon.afterPrice)
        writer.name("after_price_tax")
        nullableStringAdapter.toJson(writer, coupon.afterPriceTax)
        writer.name("oneday_rarity")
        nullableOnedayRarityAdapter.toJson(writer, coupon.onedayRarity)
        writer.name("before_price_without_tax")
        nullableStringAdapter.toJson(writer, coupon.beforePriceWithoutTax)
        writer.name("before_price_with_tax")
        nullableStringAdapter.toJson(writer, coupon.beforePriceWithTax)
        writer.name("after_price_without_tax")
        nullableStringAdapter.toJson(writer, coupon.afterPriceWithoutTax)
        writer.name("after_price_with_tax")
        nullableStringAdapter.toJson(writer, coupon.afterPriceWithTax)
        writer.name("is_onetime")
        nullableBooleanAdapter.toJson(writer, coupon.isOnetime)
        writer.name("is_usedmanagement")
        nullableBooleanAdapter.toJson(writer, coupon.isUsedmanagement)
        writer.name("max_order_quantity")
        nullableStringAdapter.toJson(writer, coupon.maxOrderQuantity)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, coupon.channel)
        writer.name("is_app_invisible")
        nullableBooleanAdapter.toJson(writer, coupon.is_app_invisible)
        writer.name("is_creditcard_only")
        nullableBooleanAdapter.toJson(writer, coupon.is_creditcard_only)
        writer.name("is_first_order_only")
        nullableBooleanAdapter.toJson(writer, coupon.is_first_order_only)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, coupon.sku)
        writer.name("discount_rate")
        nullableIntAdapter.toJson(writer, coupon.discount_rate)
        writer.name("is_tax_excluded")
        nullableBooleanAdapter.toJson(writer, coupon.isTaxExcluded)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the fixed text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(ScenarioGroupCoupon)")
    }
}
