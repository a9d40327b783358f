/*
 * Converts BirthdayResponse to and from a JSON object with a single "userbase" key using Moshi,
 * and hands the nested value to the adapter Moshi supplies for BirthdayProperties. While reading,
 * a bit mask records whether the key appeared. If it did, the plain constructor is used; if it did
 * not, a reflected constructor that applies defaults is used and kept for later calls.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BirthdayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BirthdayResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf<String>("userbase")
        )

    private val nullableBirthdayPropertiesAdapter: JsonAdapter<BirthdayProperties?> =
        moshi.adapter(BirthdayProperties::class.java, emptySet(), "userbase")

    @Volatile
    private var constructorRef: Constructor<BirthdayResponse>? = null

    override fun toString(): String {
        return StringBuilder(38)
            .run { append("GeneratedJsonAdapter(").append("BirthdayResponse").append(')') }
            .toString()
    }

    override fun fromJson(reader: JsonReader): BirthdayResponse {
        var localUserbase: BirthdayProperties? = null
        // Bit 0 set means userbase was not seen. Starting at -1 sets every bit, so clearing bit 0
        // gives -2: {"userbase":null} ends at -2, while {} stays at -1.
        var localMask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localUserbase = nullableBirthdayPropertiesAdapter.fromJson(reader)
                    localMask1 = localMask1 and 1.inv()
                }
            }
        }
        reader.endObject()
        return if (localMask1 == -2) {
            BirthdayResponse(localUserbase)
        } else {
            // When the key was absent, the constructor taking the value, the mask and a marker is
            // used, so BirthdayResponse's declared default for userbase applies instead of null.
            // It is found by reflection on first need and then stored in the volatile field.
            var constructorRef: Constructor<BirthdayResponse>? = this.constructorRef
            if (constructorRef == null) {
                constructorRef = BirthdayResponse::class.java.getDeclaredConstructor(BirthdayProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            constructorRef!!.newInstance(localUserbase, localMask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BirthdayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userbase")
        nullableBirthdayPropertiesAdapter.toJson(writer, value_.userbase)
        writer.endObject()
    }

}
