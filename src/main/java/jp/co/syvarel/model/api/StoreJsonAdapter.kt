/*
 * Converts the store JSON object to and from Store for Moshi, delegating the nested address and
 * location objects to adapters obtained from the same Moshi instance. fromJson records which of
 * the two defaulted properties, area_id and amedas_id, actually appeared by clearing their bits in
 * an int mask. When both appeared, the ordinary constructor is called; otherwise a reflected
 * Kotlin defaults constructor receives the mask, so omitted ones take their declared default.
 * Required properties throw on null or absence either way, and toJson writes all nine keys in a
 * fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Store>() {
    private val options = JsonReader.Options.of("id", "shop_cd", "brand_id", "name", "tel", "address", "location", "area_id", "amedas_id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * This has the same String type as stringAdapter but is used where null is allowed, so its
     * results are stored without a null check.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "shopCd")
    private val addressAdapter = moshi.adapter<Address>(Address::class.java, emptySet(), "address")
    private val locationAdapter = moshi.adapter<Location>(Location::class.java, emptySet(), "location")
    @Volatile
    private var constructorRef: Constructor<Store>? = null

    override fun fromJson(reader: JsonReader): Store {
        var id: String? = null
        var shopCd: String? = null
        var brandId: String? = null
        var name: String? = null
        var tel: String? = null
        var address: Address? = null
        var location: Location? = null
        var areaId: String? = null
        var amedasId: String? = null
        // All bits start set, marking every parameter as absent; only bits 7 and 8, the parameter
        // positions of areaId and amedasId, are ever cleared, so both keys present gives -1 and
        // ~0x80 and ~0x100 = -385.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // shop_cd is nullable with no default, so both a JSON null and an absent key leave
                // null, and no mask bit is involved.
                1 -> shopCd = nullableStringAdapter.fromJson(reader)
                2 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandId", "brand_id", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> tel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tel", "tel", reader)
                5 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                6 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                7 -> {
                    areaId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through as given rather than treated as missing.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    amedasId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were present, so the primary constructor can be used
        if (mask == -385) {
            return Store(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    shopCd = shopCd,
                    brandId = brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    tel = tel ?: throw Util.missingProperty("tel", "tel", reader),
                    address = address ?: throw Util.missingProperty("address", "address", reader),
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    areaId = areaId,
                    amedasId = amedasId
            )
        } else {
            // Otherwise go through the synthetic defaults constructor with the mask of missing properties
            val localConstructor = constructorRef ?: Store::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Address::class.java, Location::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace with their
            // declared defaults; for example, only area_id present gives -129, whose set bit 8
            // makes amedasId default to null. The trailing null fills the marker parameter.
            val localInstance = localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    shopCd,
                    brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    tel ?: throw Util.missingProperty("tel", "tel", reader),
                    address ?: throw Util.missingProperty("address", "address", reader),
                    location ?: throw Util.missingProperty("location", "location", reader),
                    areaId,
                    amedasId,
                    mask,
                    null
            )
            return localInstance
        }
    }

    /**
     * Nullable fields are passed as they are; whether a null shop_cd, area_id or amedas_id appears
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Store?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("shop_cd")
        nullableStringAdapter.toJson(writer, value_.shopCd)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("tel")
        stringAdapter.toJson(writer, value_.tel)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("area_id")
        nullableStringAdapter.toJson(writer, value_.areaId)
        writer.name("amedas_id")
        nullableStringAdapter.toJson(writer, value_.amedasId)
        writer.endObject()
    }

    /**
     * Capacity 27 is 21 for the prefix, 5 for Store and 1 for the parenthesis.
     */
    override fun toString(): String =
            StringBuilder(27).apply { append("GeneratedJsonAdapter("); append("Store"); append(')') }.toString()
}
