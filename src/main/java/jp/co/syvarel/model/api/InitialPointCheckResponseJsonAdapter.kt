/*
 * Converts a JSON object into an InitialPointCheckResponse and back. fromJson walks the object's
 * keys once and matches each one against the options table. It reads each value through the shared
 * Boolean or String adapter. Only after endObject does it check that all three properties were
 * found. toJson writes all three keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InitialPointCheckResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitialPointCheckResponse>() {
    /**
     * selectName returns indices in this order: 0 is the boolean flag, 1 the start date and 2 the
     * end date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_earn_initial_point",
            "start_date", "end_date")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isCanEarnInitialPoint")

    /**
     * This one String adapter serves both start_date and end_date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "startDate")

    override fun fromJson(reader: JsonReader): InitialPointCheckResponse {
        var isCanEarnInitialPoint: Boolean? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected with a JsonDataException rather than stored,
                // because all three properties are non-null.
                0 -> isCanEarnInitialPoint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanEarnInitialPoint", "can_earn_initial_point", reader)
                1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "start_date", reader)
                2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed, because selectName leaves an unmatched name
                    // unread; skipping only the value would leave the reader out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object is read. For example,
        // {"can_earn_initial_point":true,"end_date":"x"} throws for start_date.
        return InitialPointCheckResponse(
                isCanEarnInitialPoint = isCanEarnInitialPoint ?: throw Util.missingProperty("isCanEarnInitialPoint", "can_earn_initial_point", reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
        )
    }

    /**
     * A null value is refused; callers that want nullable output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InitialPointCheckResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_earn_initial_point")
        booleanAdapter.toJson(writer, value_.isCanEarnInitialPoint)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("InitialPointCheckResponse").append(')')
    }
}
