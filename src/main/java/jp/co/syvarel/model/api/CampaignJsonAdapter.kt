/*
 * Converts between JSON objects and Campaign values, mapping the snake_case keys in options to the
 * seven constructor parameters. fromJson walks the object once and uses the index that selectName
 * returns to pick the delegate adapter and the local that receives the value. Every field is
 * required and non-null, so a JSON null fails at once and an absent key fails after endObject.
 * toJson writes all seven keys in a fixed order through the same delegate adapters. The adapters
 * come from the Moshi instance passed in, which must be able to supply a LocalDateTime adapter.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

/**
 * JSON adapter for [Campaign].
 */
internal class CampaignJsonAdapter(moshi: Moshi) : JsonAdapter<Campaign>() {
    /**
     * Key order here fixes the indexes that selectName returns, from 0 for id through 6 for
     * banner_url, so the branches in fromJson must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "brand_id", "title", "start_date", "end_date", "order", "banner_url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Serves both start_date and end_date, so the text format of the dates is whatever the
     * LocalDateTime adapter registered on moshi reads and writes.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =moshi.adapter(
        LocalDateTime::class.java, emptySet(), "startDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "order"
    )

    /**
     * A key that appears twice keeps its last value, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): Campaign {
        reader.beginObject()
        var campaignId: String? = null
        var brandId: String? = null
        var title: String? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var order: Int? = null
        var bannerUrl: String? = null

        while (reader.hasNext()) {
            // For a key not in options, selectName returns -1 without consuming the name, so the
            // -1 branch must skip both the name and the value before the loop can continue.
            when (reader.selectName(options)) {
                0 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    if (campaignId == null)
                        throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null)
                        throw Util.unexpectedNull("brandId", "brand_id", reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null)
                        throw Util.unexpectedNull("title", "title", reader)
                }

                3 -> {
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null)
                        throw Util.unexpectedNull("startDate", "start_date", reader)
                }

                4 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                    if (endDate == null)
                        throw Util.unexpectedNull("endDate", "end_date", reader)
                }

                5 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null)
                        throw Util.unexpectedNull("order", "order", reader)
                }

                6 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null)
                        throw Util.unexpectedNull("bannerUrl", "banner_url", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Presence is checked only after the whole object is consumed and in this fixed order, so
        // if several keys are absent, the first one in the list (id first, banner_url last) is the
        // one reported.
        reader.endObject()
        if (campaignId == null)
            throw Util.missingProperty("id", "id", reader)
        if (brandId == null)
            throw Util.missingProperty("brandId", "brand_id", reader)
        if (title == null)
            throw Util.missingProperty("title", "title", reader)
        if (startDate == null)
            throw Util.missingProperty("startDate", "start_date", reader)
        if (endDate == null)
            throw Util.missingProperty("endDate", "end_date", reader)
        if (order == null)
            throw Util.missingProperty("order", "order", reader)
        if (bannerUrl == null)
            throw Util.missingProperty("bannerUrl", "banner_url", reader)

        return Campaign(
            campaignId,
            brandId,
            title,
            startDate,
            endDate,
            order,
            bannerUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: Campaign?) {
        if (value == null) {
            // A null Campaign is refused here; wrapping the adapter with nullSafe() is what lets
            // callers emit a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("brand_id")
            stringAdapter.toJson(writer, value.brandId)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("start_date")
            localDateTimeAdapter.toJson(writer, value.startDate)
            writer.name("end_date")
            localDateTimeAdapter.toJson(writer, value.endDate)
            writer.name("order")
            intAdapter.toJson(writer, value.order)
            writer.name("banner_url")
            stringAdapter.toJson(writer, value.bannerUrl)
            writer.endObject()
        }
    }

    /**
     * The capacity of 30 is the exact length of GeneratedJsonAdapter(Campaign): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Campaign").append(')')
    }

}
