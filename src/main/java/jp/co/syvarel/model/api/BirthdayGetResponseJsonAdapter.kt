/*
 * Reads and writes the single "logintime" object of BirthdayGetResponse, handing the nested object
 * to the Moshi adapter for BirthdayGetProperties. fromJson tracks in one mask bit whether the key
 * was seen. When it was not, the object is built through the reflected defaults constructor, which
 * is cached in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BirthdayGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BirthdayGetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logintime")

    private val nullableBirthdayGetPropertiesAdapter: JsonAdapter<BirthdayGetProperties?>
            = moshi.adapter<BirthdayGetProperties?>(BirthdayGetProperties::class.java, emptySet(), "logintime")

    /**
     * This is filled only the first time the key is missing, and it is reused after that.
     */
    @Volatile private var constructorRef: Constructor<BirthdayGetResponse>? = null

    /**
     * Here 21 prefix characters, 19 for the class name and 1 for the parenthesis give a capacity
     * of 41.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BirthdayGetResponse").append(')')
    }

    override fun fromJson(reader: JsonReader):BirthdayGetResponse{
        var logintime: BirthdayGetProperties? = null
        // Only bit 0 is used; it is cleared when "logintime" is read, even if its value is JSON
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logintime = nullableBirthdayGetPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -2 means bit 0 was cleared, so the key was present. An empty object leaves the
        // mask at -1, which takes the reflective path. That path still ends with logintime null,
        // since null is also the default.
        return if (mask0 == -2) {
            BirthdayGetResponse(logintime)
        } else {
            // The signature is the property type, the int mask and the marker class, matching
            // Kotlin's synthetic defaults constructor.
            val localConstructor: Constructor<BirthdayGetResponse> =
                this.constructorRef ?:
                        BirthdayGetResponse::class.java.getDeclaredConstructor(BirthdayGetProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also {
                            this.constructorRef = it
                        }
                // The null passed last fills the marker slot, and mask0 tells the constructor
                // which parameters take their defaults.
                localConstructor.newInstance(logintime, mask0, null)
        }
    }


    override fun toJson(writer: JsonWriter, value: BirthdayGetResponse?) {
        // A null value throws here instead of writing JSON null; wrap the adapter with nullSafe()
        // when null must be written.
        if(value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logintime")
        nullableBirthdayGetPropertiesAdapter.toJson(writer, value.logintime)
        writer.endObject()
    }
}
