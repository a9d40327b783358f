/*
 * Converts between JSON objects and BirthdayForm, delegating the birthday value to the LocalDate
 * adapter in both directions and skipping any other key. The only field is required and has no
 * default, so the constructor is called directly once the object closes.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.LocalDate

internal class BirthdayFormJsonAdapter(moshi: Moshi) : JsonAdapter<BirthdayForm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("birthday")

    /**
     * Moshi must supply an adapter for LocalDate, or creating this adapter fails.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
        emptySet(), "birthday")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BirthdayForm").append(')') }

    override fun fromJson(reader: JsonReader): BirthdayForm {
        var birthday: LocalDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails immediately; an absent birthday key fails after the
                // loop through missingProperty.
                0 -> birthday = localDateAdapter.fromJson(reader) ?: throw unexpectedNull("birthday",
                    "birthday", reader)
            }
        }
        reader.endObject()
        return BirthdayForm(
            birthday = birthday ?: throw missingProperty("birthday", "birthday", reader)
        )
    }

    /**
     * The output object holds exactly one name, birthday, whose value format is whatever the
     * LocalDate delegate writes.
     */
    override fun toJson(writer: JsonWriter, value: BirthdayForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        localDateAdapter.toJson(writer, value.birthday)
        writer.endObject()
    }
}
