package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class StoreBusinessHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreBusinessHour>() {
    /**
     * Position 0 is "key" and position 1 is "hour", matching the when branches below.
     */
    private val options = JsonReader.Options.of("key", "hour")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): StoreBusinessHour {
        reader.b()
        var key: String? = null
        var hour: String? = null
        while (reader.r()) {
            when (reader.X(options)) {
                -1 -> {
                    reader.Z()
                    reader.a0()
                }
                // Both properties are non-null, so a JSON null for either key throws instead of
                // being stored.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.n("key", "key", reader)
                1 -> hour = stringAdapter.fromJson(reader) ?: throw Util.n("hour", "hour", reader)
            }
        }
        reader.h()
        return StoreBusinessHour(
                key = key ?: throw Util.h("key", "key", reader),
                hour = hour ?: throw Util.h("hour", "hour", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreBusinessHour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.s("key")
        stringAdapter.toJson(writer, value_.key)
        writer.s("hour")
        stringAdapter.toJson(writer, value_.hour)
        writer.p()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "StoreBusinessHour" + 1 for ')'.
     */
    override fun toString(): String =
            StringBuilder(39).apply { append("GeneratedJsonAdapter("); append("StoreBusinessHour"); append(')') }.toString()
}
