/*
 * Reads and writes DevicesBody as a JSON object through Moshi. fromJson looks up each key by index
 * in options and skips keys it does not know. A bit mask records whether guest_id was seen. If it
 * was seen, the primary constructor builds the result. If not, the Kotlin defaults constructor is
 * found by reflection on first use, kept in constructorRef and called with the mask so guestId
 * takes its default. toJson emits guest_id and then devices.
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
 * Moshi adapter for [DevicesBody].
 */
public class DevicesBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DevicesBody>() {
    @Volatile
    private var constructorRef: Constructor<DevicesBody>? = null

    /**
     * The order here fixes the indices: guest_id is 0 and devices is 1, as the when branches
     * expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guest_id",
        "devices")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "guestId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "devices")

    /**
     * Example: {"devices":["x"]} keeps mask at -1 and goes through reflection;
     * {"guest_id":"g","devices":["x"]} yields mask -2 and a direct constructor call.
     */
    public override fun fromJson(reader: JsonReader): DevicesBody {
        var guestId: String? = null
        var devices: List<String>? = null
        // Bit 0 is cleared once guest_id has been read.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guestId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, whether or not the value read was null.
                    mask = mask and 1.inv()
                }
                // An explicit null devices throws at once; a missing devices key throws after the
                // loop through missingProperty.
                1 -> devices = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices", "devices", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every argument is known, so no default is needed.
        if (mask == -2) {
            return DevicesBody(
                guestId = guestId,
                devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
            )
        }
        // guest_id was absent: the synthetic defaults constructor fills in its default.
        val localConstructor: Constructor<DevicesBody> = this.constructorRef
            ?: DevicesBody::class.java.getDeclaredConstructor(
                String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bit 0 set in the mask makes the constructor default guestId; the final null occupies the
        // DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            guestId,
            devices ?: throw Util.missingProperty("devices", "devices", reader),
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: DevicesBody?) {
        // A null value is refused outright; callers needing null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guest_id")
        nullableStringAdapter.toJson(writer, value.guestId)
        writer.name("devices")
        listOfStringAdapter.toJson(writer, value.devices)
        writer.endObject()
      }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DevicesBody").append(')')
      }
}
