/*
 * Turns JSON objects into BirthdayGetProperties values and back. The four keys are looked up
 * through options, and each one is decoded with the shared date, date-time or string adapter.
 * fromJson keeps a bit mask of the keys it saw. When all four keys appear it calls the primary
 * constructor. Otherwise it uses Kotlin's synthetic defaults constructor, found by reflection and
 * cached in constructorRef. toJson writes the four names in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class BirthdayGetPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BirthdayGetProperties>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "birthday", "updatedate", "createdate",
            "userId"
            )

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "birthday")

    /**
     * One adapter serves both updatedate and createdate, since both have the same type.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "updatedate")

    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "userId")

    /**
     * Caches the reflected constructor after the first partial object. It is volatile so other
     * threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<BirthdayGetProperties>? = null

    /**
     * The capacity 43 is exact: 21 characters for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BirthdayGetProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): BirthdayGetProperties {
        var birthday: LocalDate? = null
        var updatedate: LocalDateTime? = null
        var createdate: LocalDateTime?  = null
        var userId: String? = null
        // Bits 0 to 3 start set, one per property, and each one is cleared when its key is read,
        // even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    birthday = nullableLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    createdate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown keys are read past and ignored, so extra server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -16 means bits 0 to 3 are all cleared, so every key was present. If only
        // birthday and userId arrive, the mask is -1 & ~1 & ~8 = -10, and the reflective branch is
        // taken instead.
        return if (mask0 == -16) {
            BirthdayGetProperties(birthday, updatedate, createdate, userId)
        } else {
            // The synthetic constructor takes the four values, the int mask and a marker. A set
            // bit in the mask makes the constructor use that property's default. Every default
            // here is null, so both branches give the same field values.
            val localConstructor: Constructor<BirthdayGetProperties> =
                this.constructorRef ?:
                BirthdayGetProperties::class.java.getDeclaredConstructor(LocalDate::class.java, LocalDateTime::class.java,LocalDateTime::class.java,
                        String::class.java, Int::class.javaPrimitiveType
                        , Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, which exists only to give the
            // synthetic constructor a distinct signature.
            localConstructor.newInstance(birthday, updatedate,
                createdate, userId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BirthdayGetProperties?) {
        // Null input is rejected here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        nullableLocalDateAdapter.toJson(writer, value.birthday)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value.updatedate)
        writer.name("createdate")
        nullableLocalDateTimeAdapter.toJson(writer, value.createdate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
