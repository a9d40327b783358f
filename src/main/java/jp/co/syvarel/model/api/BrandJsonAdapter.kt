/*
 * Converts Brand to and from a JSON object with ten keys, using Moshi and one adapter each for
 * String, Boolean, Int, BrandColor and BrandImage. fromJson collects the values in any key order
 * and skips unknown keys. It also keeps a bitmask of whether code and app_table_payment, the two
 * properties with defaults, were present. If both were present, it calls Brand's constructor
 * directly. Otherwise it calls Brand's synthetic defaults constructor by reflection, so Brand's
 * own defaults fill in what the JSON left out.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * A name's position here is its selectName index in fromJson. Reordering the names means
     * renumbering the when branches and the mask bits cleared for code (2) and app_table_payment
     * (5).
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "name", "code", "food_menu_url", "table_orderable",
                    "app_table_payment", "etc", "order", "color", "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "tableOrderable")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "order")
    private val brandColorAdapter: JsonAdapter<BrandColor> =
            moshi.adapter(BrandColor::class.java, emptySet(), "color")
    private val brandImageAdapter: JsonAdapter<BrandImage> =
            moshi.adapter(BrandImage::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<Brand>? = null
    override fun toString(): String = "GeneratedJsonAdapter(Brand)"

    override fun fromJson(reader: JsonReader): Brand {
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var foodMenuUrl: String? = null
        var tableOrderable: Boolean? = null
        // Starts as false, not null, because the reflective call passes it to a primitive boolean
        // parameter, which cannot take null. While bit 5 stays set, the defaults constructor
        // replaces it with Brand's default.
        var appTablePayment: Boolean? = false
        var etc: Boolean? = null
        var order: Int? = null
        var color: BrandColor? = null
        var image: BrandImage? = null
        // A set bit i means parameter i was not supplied and should take its default. -1 starts
        // with every bit set, and only bits 2 and 5 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null throws at once, while an absent key is found only
                // after endObject. A repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                    // Clears bit 2 to mark code as supplied; this happens only after a non-null
                    // value has been assigned.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> foodMenuUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foodMenuUrl",
                        "food_menu_url", reader)
                4 -> tableOrderable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tableOrderable", "table_orderable", reader)
                5 -> {
                    appTablePayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appTablePayment",
                            "app_table_payment", reader)
                    // Clears bit 5 (value 32) to mark appTablePayment as supplied.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> etc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("etc",
                        "etc", reader)
                7 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                8 -> color = brandColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                9 -> image = brandImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFDB is -1 with bits 2 and 5 cleared, so the direct path runs only when both
        // defaulted keys were read; that makes its casts of code and appTablePayment non-null. For
        // example, JSON with code but no app_table_payment leaves the mask at 0xFFFFFFFB, and the
        // reflective path runs.
        return if (mask0 == 0xFFFFFFDB.toInt()) {
            // All arguments are non-null, invoke constructor directly for performance.
            Brand(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    code = code as String,
                    foodMenuUrl = foodMenuUrl ?: throw Util.missingProperty("foodMenuUrl", "food_menu_url", reader),
                    tableOrderable = tableOrderable ?: throw Util.missingProperty("tableOrderable", "table_orderable", reader),
                    appTablePayment = appTablePayment as Boolean,
                    etc = etc ?: throw Util.missingProperty("etc", "etc", reader),
                    order = order ?: throw Util.missingProperty("order", "order", reader),
                    color = color ?: throw Util.missingProperty("color", "color", reader),
                    image = image ?: throw Util.missingProperty("image", "image", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef
                    ?: Brand::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java, String::class.java, Boolean::class.java,
                            Boolean::class.java,
                            Boolean::class.java, Int::class.java, BrandColor::class.java,
                            BrandImage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The arguments follow Brand's parameter order, followed by the mask and a null
            // marker. Required properties still throw missingProperty before the call. Where a
            // mask bit is still set, the constructor uses its own default instead of the value
            // passed, such as a null code when bit 2 is on.
            localConstructorRef.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    code,
                    foodMenuUrl ?: throw Util.missingProperty("foodMenuUrl", "food_menu_url", reader),
                    tableOrderable ?: throw Util.missingProperty("tableOrderable", "table_orderable", reader),
                    appTablePayment,
                    etc ?: throw Util.missingProperty("etc", "etc", reader),
                    order ?: throw Util.missingProperty("order", "order", reader),
                    color ?: throw Util.missingProperty("color", "color", reader),
                    image ?: throw Util.missingProperty("image", "image", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Brand?) {
        // A null Brand is refused; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property, including code and app_table_payment when they hold defaults, so
        // the output always has all ten keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("food_menu_url")
        stringAdapter.toJson(writer, value_.foodMenuUrl)
        writer.name("table_orderable")
        booleanAdapter.toJson(writer, value_.tableOrderable)
        writer.name("app_table_payment")
        booleanAdapter.toJson(writer, value_.appTablePayment)
        writer.name("etc")
        booleanAdapter.toJson(writer, value_.etc)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("color")
        brandColorAdapter.toJson(writer, value_.color)
        writer.name("image")
        brandImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
