/*
 * Converts BrandsBody to and from a JSON object with Moshi. fromJson matches each key by its index
 * in options and skips unknown keys. It records in a bit mask whether guest_id appeared. When
 * guest_id appeared, it calls the primary constructor. Otherwise it uses the Kotlin defaults
 * constructor, which it looks up by reflection once, caches in constructorRef and passes the mask
 * to. toJson writes guest_id and then brands.
 */
package jp.co.syvarel.model.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for [BrandsBody].
 */
public class BrandsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrandsBody>() {
    @Volatile
    private var constructorRef: Constructor<BrandsBody>? = null

    /**
     * selectName returns the position in this list, so guest_id is 0 and brands is 1, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guest_id",
        "brands")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "guestId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "brands")

    /**
     * Example: {"brands":["a"]} leaves mask at -1 and takes the reflective path;
     * {"guest_id":null,"brands":["a"]} makes mask -2 and calls the constructor directly with
     * guestId null.
     */
    public override fun fromJson(reader: JsonReader): BrandsBody {
        var guestId: String? = null
        var brands: List<String>? = null
        // Bit 0 is cleared once guest_id has been read.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guestId = nullableStringAdapter.fromJson(reader)
                    // -1 and 1.inv() give -2; an explicit JSON null still counts as present.
                    mask = mask and 1.inv()
                }
                // A brands key that is present but null fails here; an absent brands key is caught
                // after the loop.
                1 -> brands = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
                -1 -> {
                    // Both the name and its value must be consumed so the reader stays on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With guest_id present, no parameter needs its default.
        if (mask == -2) {
            return BrandsBody(
                guestId = guestId,
                brands = brands ?: throw Util.missingProperty("brands", "brands", reader)
            )
        }
        // guest_id was absent: the synthetic defaults constructor fills in its default.
        val localConstructor: Constructor<BrandsBody> = this.constructorRef
            ?: BrandsBody::class.java.getDeclaredConstructor(
                String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask bit 0 still being set tells the constructor to default guestId; the trailing
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            guestId,
            brands ?: throw Util.missingProperty("brands", "brands", reader),
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: BrandsBody?) {
        // A null value is refused instead of being written; wrapping the adapter with nullSafe()
        // handles null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guest_id")
        nullableStringAdapter.toJson(writer, value.guestId)
        writer.name("brands")
        listOfStringAdapter.toJson(writer, value.brands)
        writer.endObject()
      }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BrandsBody").append(')')
      }
}
