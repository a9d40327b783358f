/*
 * Converts between a JSON object and a CampaignItem with Moshi, using the same scheme of key
 * table, bit mask and cached constructor as the coupon adapter. id, color and order are required,
 * and each is rejected when it is null or absent. The seven remaining keys map to nullable
 * properties, and reading any of them clears its bit in mask0. The nested coupon object is handed
 * to an adapter for CampaignItemCoupon obtained from the same Moshi instance, so that adapter's
 * parsing rules apply inside the coupon key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignItem>() {
    /**
     * Indices 0 to 9 in this order are matched by the when branches in fromJson, and for the
     * optional keys 3 to 9 they also serve as mask bit positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "color",
        "order",
        "grade",
        "kuji",
        "probability",
        "item_name",
        "catch_phrase",
        "item_image_url",
        "coupon"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "grade")

    /**
     * Uses the boxed Double class, which matches the Double parameter type given in the
     * constructor lookup below.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "probability")

    /**
     * Whatever adapter Moshi resolves for CampaignItemCoupon reads the nested coupon, and a null
     * result is stored rather than rejected.
     */
    private val nullableCampaignItemCouponAdapter: JsonAdapter<CampaignItemCoupon?> =
        moshi.adapter(CampaignItemCoupon::class.java, emptySet(), "coupon")

    @Volatile
    private var constructorRef: Constructor<CampaignItem>? = null

    override fun fromJson(reader: JsonReader): CampaignItem? {
        var itemId: String? = null
        var color: String? = null
        var order: Int? = null
        var grade: String? = null
        var kuji: String? = null
        var probability: Double? = null
        var itemName: String? = null
        var catchPhrase: String? = null
        var itemImageUrl: String? = null
        var coupon: CampaignItemCoupon? = null
        // Bits 3 to 9 stand for grade through coupon, and each is cleared when its key appears,
        // even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                }
                2 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }
                3 -> {
                    grade = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with bit 3 cleared, which is the position of grade among
                    // the constructor parameters; the following branches clear bits 4 to 9 in the
                    // same way.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    kuji = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    probability = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    itemName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    catchPhrase = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    itemImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    coupon = nullableCampaignItemCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc07 has bits 3 to 9 cleared, and mask0 reaches this value only when all seven
        // optional keys appeared. For example, a payload that lacks only kuji keeps bit 4 set, so
        // mask0 ends at 0xfffffc17 and the reflective branch lets kuji take its default.
        return if (mask0 == 0xfffffc07.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CampaignItem(
                id = itemId ?: throw Util.missingProperty("id", "id", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                grade = grade,
                kuji = kuji,
                probability = probability,
                itemName = itemName,
                catchPhrase = catchPhrase,
                itemImageUrl = itemImageUrl,
                coupon = coupon
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to defer to the Kotlin defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CampaignItem> = this.constructorRef
                ?: CampaignItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, CampaignItemCoupon::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the defaults constructor for later calls; its parameters are the
                        // ten properties, followed by an int mask and the marker type.
                        this.constructorRef = it
                    }
            // mask0 goes in right after coupon, and null fills the marker slot. The three required
            // values are still checked here, in the order id, color, order.
            localConstructor.newInstance(
                itemId ?: throw Util.missingProperty("id", "id", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                grade,
                kuji,
                probability,
                itemName,
                catchPhrase,
                itemImageUrl,
                coupon,
                mask0,
                null
            )
        }
    }

    /**
     * Emits all ten keys in options order, and refuses a null CampaignItem instead of writing a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CampaignItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)
        writer.name("kuji")
        nullableStringAdapter.toJson(writer, value.kuji)
        writer.name("probability")
        nullableDoubleAdapter.toJson(writer, value.probability)
        writer.name("item_name")
        nullableStringAdapter.toJson(writer, value.itemName)
        writer.name("catch_phrase")
        nullableStringAdapter.toJson(writer, value.catchPhrase)
        writer.name("item_image_url")
        nullableStringAdapter.toJson(writer, value.itemImageUrl)
        writer.name("coupon")
        // The nested coupon is written by the same resolved adapter that reads it.
        nullableCampaignItemCouponAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    /**
     * The capacity of 34 matches the output length: 21 prefix characters, 12 for the class name
     * and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CampaignItem").append(')')
    }
}
