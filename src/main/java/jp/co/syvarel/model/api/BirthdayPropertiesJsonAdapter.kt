/*
 * Converts BirthdayProperties to and from JSON with the keys birthmonth, birthday, updatedate and
 * userId. In fromJson, selectName maps each key to an index, and the matching adapter decodes the
 * value into a local. A bit mask records which keys appeared, and it decides between the primary
 * constructor and the cached reflective defaults constructor. toJson always writes the four names
 * in the same order as options.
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

class BirthdayPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BirthdayProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "birthmonth", "birthday", "updatedate",
            "userId"
            )

    /**
     * One string adapter is shared by birthmonth and userId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "birthmonth")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "birthday")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "updatedate")

    /**
     * Caches the reflected defaults constructor. It is volatile so a value stored by one thread is
     * seen by the others.
     */
    @Volatile private var constructorRef: Constructor<BirthdayProperties>? = null

    /**
     * The capacity 40 is exact: 21 characters for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BirthdayProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): BirthdayProperties {
        // The local userName holds the value read under "birthmonth" and is passed as the first
        // constructor argument, which is birthmonth.
        var userName: String? = null
        var birthday: LocalDate? = null
        var updatedate: LocalDateTime? = null
        var userId: String? = null
        // Bits 0 to 3 stand for birthmonth, birthday, updatedate and userId, in that order, and
        // each one is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    birthday = nullableLocalDateAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped with their values, so they never affect the
                    // result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -16 means all four bits are cleared. If, for example, updatedate is absent,
        // the mask ends at -1 & ~1 & ~2 & ~8 = -12, and the reflective constructor is used.
        return if (mask0 == -16) {
            BirthdayProperties(userName, birthday, updatedate, userId)
        } else {
            // The reflected signature is the four property types, an int mask and the marker. Its
            // order must match the primary constructor, or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<BirthdayProperties> =
                this.constructorRef ?:
                BirthdayProperties::class.java.getDeclaredConstructor(String::class.java, LocalDate::class.java, LocalDateTime::class.java,
                        String::class.java, Int::class.javaPrimitiveType
                        , Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. Because every default is null, the
            // fields come out as they would from the primary constructor.
            localConstructor.newInstance(userName, birthday, updatedate,
                userId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BirthdayProperties?) {
        // Writing null throws unless the caller wraps the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthmonth")
        nullableStringAdapter.toJson(writer, value.birthmonth)
        writer.name("birthday")
        nullableLocalDateAdapter.toJson(writer, value.birthday)
        writer.name("updatedate")
        nullableLocalDateTimeAdapter.toJson(writer, value.updatedate)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
