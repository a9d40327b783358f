/*
 * Moshi adapter that reads and writes PriPolVer as a JSON object with one optional version key.
 * fromJson records in a mask whether the key appeared, then picks the plain constructor or a
 * cached default-argument constructor found by reflection.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriPolVerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriPolVer>() {
    @Volatile
    private var constructorRef: Constructor<PriPolVer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("version")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): PriPolVer {
        var version: String? = null
        // The bit stays set while the defaulted property is absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept and still counts as present.
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was present even if its value was null; an object
        // like {} leaves mask at -1 and takes the reflective path.
        if (mask == -2) {
            return PriPolVer(
                version = version
            )
        }
        // Let the synthetic constructor fill in the default.
        val localConstructor = constructorRef ?: PriPolVer::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With bit 0 set, the constructor ignores the version passed in and uses the declared
        // default, null.
        return localConstructor.newInstance(version, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PriPolVer?) {
        // Null input is refused; callers who need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriPolVer)"
}
