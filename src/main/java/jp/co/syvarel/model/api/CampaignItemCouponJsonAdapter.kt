/*
 * Turns a JSON object with snake_case keys into a CampaignItemCoupon and back, using Moshi.
 * Construction builds one nested adapter per value type from the Moshi instance. fromJson then
 * matches each key against a fixed options table, hands the value to the matching adapter and
 * keeps the result in a local, while a bit mask records which of the two price keys appeared.
 * After the object closes, the mask picks either the plain constructor or a defaults constructor
 * found by reflection and cached in a volatile field. toJson writes all nineteen keys in the order
 * the options table lists them.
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
 * Uses the Moshi instance only during construction, to resolve the nested adapters, and keeps no
 * reference to it afterwards.
 */
class CampaignItemCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignItemCoupon>() {
    /**
     * The key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match, so inserting or reordering a key shifts every later branch and the mask bits
     * of the price keys; before_price is index 17 and after_price is index 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "brand_id",
        "type",
        "name",
        "stamps",
        "comment",
        "terms_of_use",
        "alone_use",
        "show_type",
        "target_account",
        "display_type",
        "order",
        "display_number",
        "category",
        "start_date",
        "end_date",
        "image_url",
        "before_price",
        "after_price"
    )

    /**
     * One adapter serves every non-null String property, and the third argument only labels the
     * lookup for Moshi's error messages. A null that this adapter returns is turned into an
     * exception at each call site in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val couponTypeAdapter: JsonAdapter<CouponType> = moshi.adapter(CouponType::class.java,
        emptySet(), "type")

    private val listOfCouponStampAdapter: JsonAdapter<List<CouponStamp>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CouponStamp::class.java),
            emptySet(), "stamps")

    /**
     * Looked up with the primitive boolean class, yet fromJson still checks its result for null
     * and rejects it like the other required values; intAdapter below is handled the same way.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "aloneUse")

    private val couponShowTypeAdapter: JsonAdapter<CouponShowType> =
        moshi.adapter(CouponShowType::class.java, emptySet(), "showType")

    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount> =
        moshi.adapter(CouponTargetAccount::class.java, emptySet(), "targetAccount")

    private val couponDisplayTypeAdapter: JsonAdapter<CouponDisplayType> =
        moshi.adapter(CouponDisplayType::class.java, emptySet(), "displayType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "order")

    private val couponCategoryAdapter: JsonAdapter<CouponCategory> =
        moshi.adapter(CouponCategory::class.java, emptySet(), "category")

    /**
     * Shared by start_date and end_date, so the wire format of both comes from whatever adapter
     * the Moshi instance has registered for LocalDateTime.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

    /**
     * Same String lookup as stringAdapter, but typed nullable: for the two price properties, a
     * null result is stored as it is instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "beforePrice")

    @Volatile
    private var constructorRef: Constructor<CampaignItemCoupon>? = null

    /**
     * Requires the reader to be positioned at the start of an object. A required key that arrives
     * as JSON null fails at once with unexpectedNull, while a required key that never arrives
     * fails only after the whole object has been read, through missingProperty. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CampaignItemCoupon? {
        var couponId: String? = null
        var brandId: String? = null
        var couponType: CouponType? = null
        var couponName: String? = null
        var stamps: List<CouponStamp>? = null
        var comment: String? = null
        var termsOfUse: String? = null
        var aloneUse: Boolean? = null
        var showType: CouponShowType? = null
        var targetAccount: CouponTargetAccount? = null
        var displayType: CouponDisplayType? = null
        var order: Int? = null
        var displayNumber: String? = null
        var category: CouponCategory? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var imageUrl: String? = null
        var beforePrice: String? = null
        var afterPrice: String? = null
        // Starts with all 32 bits set, and bit n stands for constructor parameter n. Reading
        // before_price clears bit 17 and reading after_price clears bit 18, so a bit that is still
        // set later tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a key in options, or -1 for a key that is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, however deeply nested, so
                    // extra fields in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key ends parsing here, and the error
                    // names both the Kotlin property and the JSON key.
                    couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId",
                        "brand_id", reader)
                }
                2 -> {
                    couponType = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                3 -> {
                    couponName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                4 -> {
                    stamps = listOfCouponStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps",
                        "stamps", reader)
                }
                5 -> {
                    comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment",
                        reader)
                }
                6 -> {
                    termsOfUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfUse",
                        "terms_of_use", reader)
                }
                7 -> {
                    aloneUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aloneUse",
                        "alone_use", reader)
                }
                8 -> {
                    showType = couponShowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
                        "show_type", reader)
                }
                9 -> {
                    targetAccount = couponTargetAccountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetAccount", "target_account", reader)
                }
                10 -> {
                    displayType = couponDisplayTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayType", "display_type", reader)
                }
                11 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                        reader)
                }
                12 -> {
                    displayNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayNumber",
                        "display_number", reader)
                }
                13 -> {
                    category = couponCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                }
                14 -> {
                    startDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                        "start_date", reader)
                }
                15 -> {
                    endDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                        "end_date", reader)
                }
                16 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "image_url", reader)
                }
                17 -> {
                    // A key that is present counts as given even when its value is null: null is
                    // passed on as the value rather than being replaced by the default.
                    beforePrice = nullableStringAdapter.fromJson(reader)
                    // 0xfffdffff is -1 with only bit 17 cleared, which marks beforePrice as
                    // supplied.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    afterPrice = nullableStringAdapter.fromJson(reader)
                    // 0xfffbffff clears bit 18, which marks afterPrice as supplied.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfff9ffff is -1 with bits 17 and 18 cleared, and mask0 reaches this value only when
        // both price keys appeared. For example, a payload with before_price but no after_price
        // leaves mask0 at 0xfffdffff, which does not match, so the reflective branch runs with bit
        // 18 set and afterPrice takes its default.
        return if (mask0 == 0xfff9ffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CampaignItemCoupon(
                id = couponId ?: throw Util.missingProperty("id", "id", reader),
                brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                type = couponType ?: throw Util.missingProperty("type", "type", reader),
                name = couponName ?: throw Util.missingProperty("name", "name", reader),
                stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
                termsOfUse = termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
                aloneUse = aloneUse ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
                showType = showType ?: throw Util.missingProperty("showType", "show_type", reader),
                targetAccount = targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
                displayType = displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                displayNumber = displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                beforePrice = beforePrice,
                afterPrice = afterPrice
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to defer to the Kotlin defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CampaignItemCoupon> = this.constructorRef
                ?: CampaignItemCoupon::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, CouponType::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    CouponShowType::class.java, CouponTargetAccount::class.java, CouponDisplayType::class.java,
                    Int::class.javaPrimitiveType, String::class.java, CouponCategory::class.java,
                    LocalDateTime::class.java, LocalDateTime::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so that the reflective lookup of the 19 property types, the int mask
                    // and the marker type runs only once per adapter instance.
                    this.constructorRef = it
                }
            // The arguments must follow the exact parameter order of the lookup above, with mask0
            // after the properties and null in the marker slot. Missing required values still
            // throw missingProperty, checked from left to right, so the first absent key in
            // declaration order is the one reported.
            localConstructor.newInstance(
                couponId ?: throw Util.missingProperty("id", "id", reader),
                brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                couponType ?: throw Util.missingProperty("type", "type", reader),
                couponName ?: throw Util.missingProperty("name", "name", reader),
                stamps ?: throw Util.missingProperty("stamps", "stamps", reader),
                comment ?: throw Util.missingProperty("comment", "comment", reader),
                termsOfUse ?: throw Util.missingProperty("termsOfUse", "terms_of_use", reader),
                aloneUse ?: throw Util.missingProperty("aloneUse", "alone_use", reader),
                showType ?: throw Util.missingProperty("showType", "show_type", reader),
                targetAccount ?: throw Util.missingProperty("targetAccount", "target_account", reader),
                displayType ?: throw Util.missingProperty("displayType", "display_type", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                displayNumber ?: throw Util.missingProperty("displayNumber", "display_number", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                beforePrice,
                afterPrice,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes a JSON object with every property in options order. It throws when handed null
     * instead of writing a JSON null, and the nullSafe wrapper named in the message is how callers
     * can allow null values.
     */
    override fun toJson(writer: JsonWriter, value: CampaignItemCoupon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value.brandId)
        writer.name("type")
        couponTypeAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("stamps")
        listOfCouponStampAdapter.toJson(writer, value.stamps)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("terms_of_use")
        stringAdapter.toJson(writer, value.termsOfUse)
        writer.name("alone_use")
        booleanAdapter.toJson(writer, value.aloneUse)
        writer.name("show_type")
        couponShowTypeAdapter.toJson(writer, value.showType)
        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, value.targetAccount)
        writer.name("display_type")
        couponDisplayTypeAdapter.toJson(writer, value.displayType)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("display_number")
        stringAdapter.toJson(writer, value.displayNumber)
        writer.name("category")
        couponCategoryAdapter.toJson(writer, value.category)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("before_price")
        // Null prices are passed to the writer as null, and whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.beforePrice)
        writer.name("after_price")
        nullableStringAdapter.toJson(writer, value.afterPrice)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 18 for the class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CampaignItemCoupon").append(')')
    }
}
