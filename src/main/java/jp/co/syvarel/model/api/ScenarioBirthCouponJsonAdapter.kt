/*
 * Converts ScenarioBirthCoupon values to and from JSON objects with Moshi. Each snake_case key
 * maps to one constructor property, and every value goes through an adapter looked up once in the
 * constructor. Reading walks the object key by key, fills one nullable local per property, and
 * records in two bit masks which defaultable keys were present. After the loop it calls the
 * constructor directly when every defaultable key was seen; otherwise it calls the reflective
 * defaults constructor with those masks, so absent keys take their declared defaults. Writing
 * emits all 41 keys in options order, and the only shared mutable state is the cached constructor
 * reference.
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
 * Needs a Moshi instance that can supply adapters for every property type, including LocalDateTime
 * and the coupon types. All lookups happen once here, per adapter instance, not on each parse.
 */
class ScenarioBirthCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScenarioBirthCoupon>() {
    /**
     * Key table for selectName: a key's position in this list is the index that the when in
     * fromJson branches on. Reordering or inserting a name therefore shifts every later branch and
     * every mask bit derived from that index, and keys not listed here yield -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "display_number",
            "name", "stamps", "brand_id", "display_type", "order", "category",
            "comment", "terms_of_use", "alone_use", "start_date", "end_date",
            "show_type", "target_account", "image_url", "main_image_url",
            "main_image_thumb_url", "before_price", "before_price_tax",
            "after_price", "after_price_tax", "before_price_without_tax",
            "before_price_with_tax", "after_price_without_tax",
            "after_price_with_tax", "discount_price", "is_app_payment_invisible",
            "is_onetime", "is_usedmanagement", "max_order_quantity", "channel",
            "is_app_invisible", "is_creditcard_only", "is_first_order_only",
            "sku", "discount_rate", "max_product", "next_available_days",
            "is_tax_excluded")

    /**
     * Shared by every non-null String property. The third argument only labels the property in
     * lookup error messages, so its naming id does not limit where the adapter is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "id")

    private val couponTypeAdapter: JsonAdapter<CouponType> =
            moshi.adapter(CouponType::class.java, emptySet(), "type")

    /**
     * Built for List<CouponStamp> through Types.newParameterizedType, so the adapter Moshi returns
     * parses each element as a CouponStamp rather than an untyped value.
     */
    private val listOfCouponStampAdapter: JsonAdapter<kotlin.collections.List<CouponStamp>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CouponStamp::class.java), emptySet(), "stamps")

    private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
            moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

    /**
     * Primitive int lookup for the required order property; nullable ints go through
     * nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "order")

    private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
            moshi.adapter(CouponCategory::class.java, emptySet(), "category")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "aloneUse")

    /**
     * The Moshi instance must provide this adapter for start_date and end_date, and that adapter
     * decides which text format is accepted and written.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(
            LocalDateTime::class.java, emptySet(), "startDate")

    private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
            moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
            moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

    /**
     * Same String lookup as stringAdapter but typed as nullable, used for properties whose JSON
     * value may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "beforePrice")

    /**
     * Boolean::class.javaObjectType asks for the boxed type, which accepts JSON null, whereas
     * booleanAdapter uses the primitive type for the required aloneUse.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "isAppPaymentInvisible")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "discount_rate")

    /**
     * Lazily filled cache of the defaults constructor found in fromJson. It is volatile so that a
     * reference stored by one thread is seen by others; two threads racing on first use may each
     * do the lookup, which only repeats the same reflection.
     */
    @Volatile
        private var constructorRef: Constructor<ScenarioBirthCoupon>? = null

    /**
     * Reads exactly one JSON object. Required properties fail with unexpectedNull on an explicit
     * null and with missingProperty when the key never appears. A repeated key overwrites the
     * earlier value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ScenarioBirthCoupon {
        // Each local starts as null, meaning not yet seen; for a required property, null after the
        // loop is what triggers missingProperty.
        var id: String? = null

        var type: CouponType? = null

        var displayNumber: String? = null

        var name: String? = null

        var stamps: kotlin.collections.List<CouponStamp>? = null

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

        // From here on the properties are nullable, so a JSON null is stored rather than rejected.
        // For the defaultable ones, presence is tracked by the masks, not by whether the local is
        // non-null.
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

        // One bit per constructor parameter index 0 to 31, starting with all bits set. A cleared
        // bit means that parameter's key was read, even if its value was null, so its default must
        // not be applied.
        var mask0 = -1

        // Same scheme for parameter indexes 32 to 40, where index 32 maps to bit 0.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming an unknown
            // name.
            when (reader.selectName(options)) {
            -1 -> {
                // Both skips are needed for an unknown key: first the name, then its whole value
                // however deeply nested, so the loop resumes at the next key.
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                // The elvis turns an explicit JSON null into unexpectedNull, naming both the
                // Kotlin property and the JSON key; the same pattern repeats for every required
                // property through index 18.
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
                    stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stamps", "stamps", reader)
                }
                5 -> {
                    brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId",
                        "brand_id", reader)
                }
                6 -> {
                    displayType = couponDisplayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType",
                        "display_type", reader)
                }
                7 -> {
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
                    Util.unexpectedNull("targetAccount",
                            "target_account", reader)
                }
                16 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "image_url", reader)
                }
                17 -> {
                    mainImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageUrl",
                        "main_image_url", reader)
                }
                18 -> {
                    mainImageThumbUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mainImageThumbUrl", "main_image_thumb_url", reader)
                }
                19 -> {
                    beforePrice = nullableStringAdapter.fromJson(reader)
                    // -524289 is ~(1 shl 19), which clears bit 19 for parameter index 19. Each
                    // later case clears the bit one position higher, up to -134217729, which is
                    // ~(1 shl 27) for discount_price.
                    mask0 = mask0 and -524289
                }
                20 -> {
                    beforePriceTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    afterPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    afterPriceTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    beforePriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    beforePriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    afterPriceWithoutTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    afterPriceWithTax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    discountPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    // Indexes 28 to 31 and 40 clear no mask bit, so whether their keys appear
                    // never affects the mask check after the loop.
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
                    channel = nullableStringAdapter.fromJson(reader)
                    // Bit 0 of mask1 stands for parameter index 32, and -2 is ~1.
                    mask1 = mask1 and -2
                }
                33 -> {
                    isAppInvisible = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -3
                }
                34 -> {
                    isCreditcardOnly = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -5
                }
                35 -> {
                    isFirstOrderOnly = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -9
                }
                36 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -17
                }
                37 -> {
                    discountRate = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and -33
                }
                38 -> {
                    maxProduct = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and -65
                }
                39 -> {
                    nextAvailableDays = nullableIntAdapter.fromJson(reader)
                    // -129 is ~(1 shl 7), the last mask1 bit cleared; index 40 below clears none.
                    mask1 = mask1 and -129
                }
                40 -> {
                    isTaxExcluded = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace before construction, so the reader already sits past this
        // object when a missingProperty error is thrown.
        reader.endObject()
        // -267911169 is ~((1 shl 28) - (1 shl 19)), all ones except bits 19 to 27, and -256 is
        // ~255, all ones except bits 0 to 7. Both match only when all 17 defaultable keys
        // appeared. For example, omitting sku leaves bit 4 of mask1 set, so mask1 becomes -240 and
        // the reflective path is taken.
        if (mask0 == -267911169 && mask1 == -256) {
            // Direct path: no defaults are needed, so the constructor is called without
            // reflection. Required values still go through missingProperty, because their keys may
            // never have appeared.
            return ScenarioBirthCoupon(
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
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                mainImageUrl = mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url",
                        reader),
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
        } else {
            // Some optional properties are absent: use the synthetic constructor that applies defaults by mask
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ScenarioBirthCoupon>? = this.constructorRef
            // Resolved once per adapter instance and then reused. getDeclaredConstructor throws
            // NoSuchMethodException if this parameter list does not exactly match the class's
            // defaults constructor.
            if (localConstructor == null) {
                // The 41 property types in constructor order, then two Integer.TYPE slots for the
                // masks and the marker class. Primitives are used where the property is a non-null
                // Int or Boolean, boxed types where it is nullable, so changing a property's type
                // or nullability needs the matching change here.
                localConstructor = ScenarioBirthCoupon::class.java.getDeclaredConstructor(
                    String::class.java,
                    CouponType::class.java,
                    String::class.java,
                    String::class.java,
                        List::class.java, String::class.java, CouponDisplayType::class.java,
                    Integer.TYPE, CouponCategory::class.java, String::class.java,
                    String::class.java, kotlin.Boolean::class.javaPrimitiveType, LocalDateTime::class.java,
                    LocalDateTime::class.java, CouponShowType::class.java, CouponTargetAccount::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored only after a successful lookup, so a failure leaves the cache empty and
                // the next call retries.
                constructorRef = localConstructor
            }
            // Arguments follow the same order as the type list above. For a defaultable parameter
            // whose mask bit is still set, the defaults constructor ignores the value passed, here
            // null, and uses the declared default. Reflection unboxes order and aloneUse into
            // their primitive slots, and any exception thrown by the constructor itself arrives
            // wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                displayNumber ?: throw Util.missingProperty("displayNumber", "display_number",
                    reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                displayType ?: throw Util.missingProperty("displayType", "display_type",
                        reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                comment ?: throw Util.missingProperty("comment", "comment", reader),
                termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
                aloneUse ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
                startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                showType ?: throw Util.missingProperty("showType", "show_type", reader),
                targetAccount ?: throw Util.missingProperty("targetAccount", "target_account",
                        reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url",
                        reader),
                mainImageThumbUrl ?: throw Util.missingProperty("mainImageThumbUrl",
                        "main_image_thumb_url", reader),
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
                null /* DefaultConstructorMarker */
            )
        }
    }

    /**
     * Writes every key on each call, in the same order as options. value_ itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: ScenarioBirthCoupon?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The name and value calls must alternate inside this object, and each adapter call below
        // supplies exactly one value for the name just written.
        writer.beginObject()
        writer.name("id")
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
        localDateTimeAdapter.toJson(writer, value_.startDate)

        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value_.endDate)

        writer.name("show_type")
        couponShowTypeAdapter.toJson(writer, value_.showType)

        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, value_.targetAccount)

        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("main_image_url")
        stringAdapter.toJson(writer, value_.mainImageUrl)

        writer.name("main_image_thumb_url")
        stringAdapter.toJson(writer, value_.mainImageThumbUrl)

        writer.name("before_price")
        // A null property is passed to the nullable adapter, which writes a JSON null. Whether
        // that null is kept or its name dropped depends on the writer's serializeNulls setting.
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
        // The keys stay snake_case here, and the properties read are named is_app_invisible and so
        // on, the same names fromJson passes to the constructor.
        nullableBooleanAdapter.toJson(writer, value_.is_app_invisible)

        writer.name("is_creditcard_only")
        nullableBooleanAdapter.toJson(writer, value_.is_creditcard_only)

        writer.name("is_first_order_only")
        nullableBooleanAdapter.toJson(writer, value_.is_first_order_only)

        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)

        writer.name("discount_rate")
        // Like the other nullable ints, a missing rate is written as null, not as zero.
        nullableIntAdapter.toJson(writer, value_.discount_rate)

        writer.name("max_product")
        nullableIntAdapter.toJson(writer, value_.maxProduct)

        writer.name("next_available_days")
        nullableIntAdapter.toJson(writer, value_.nextAvailableDays)

        writer.name("is_tax_excluded")
        nullableBooleanAdapter.toJson(writer, value_.isTaxExcluded)

        // Closes the object opened by beginObject above; leaving it out would leave the writer
        // inside an unfinished object.
        writer.endObject()
    }

    /**
     * Describes the adapter in logs and errors. The capacity 41 equals the length of
     * GeneratedJsonAdapter(ScenarioBirthCoupon): 21 + 19 + 1 characters.
     */
    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ScenarioBirthCoupon")
            append(')')
        }
    }
}
