/*
 * Converts PlatPassButton to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per field type from the Moshi instance. fromJson walks the object's keys, maps each
 * through the options table to an index, and decodes the value with the matching delegate into a
 * local. It then checks the required fields and constructs the button after the object closes.
 * toJson writes all fifteen keys in a fixed order through the same delegates.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import org.threeten.bp.LocalDateTime

class PlatPassButtonJsonAdapter(moshi: Moshi) : JsonAdapter<PlatPassButton>() {
    /**
     * The position of each name is the index selectName returns, matching when branches 0 to 14 in
     * fromJson, so the list and the branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "button_image_url",
        "url",
        "target",
        "start_date",
        "end_date",
        "order",
        "ui_type",
        "age_from",
        "age_to",
        "indication",
        "bright",
        "isPlatinum",
        "brand_id_list"
    )

    /**
     * This and stringAdapter come from the same String lookup. They differ only in how fromJson
     * treats a null result: nullable fields keep it, while required ones throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "button_image_url")

    private val nullableInformationTargetAdapter: JsonAdapter<InformationTarget?> =
        moshi.adapter(InformationTarget::class.java, emptySet(), "target")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

    /**
     * Requested for the boxed Integer class and shared by order, age_from, age_to and bright.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableBannerUiTypeAdapter: JsonAdapter<BannerUiType?> =
        moshi.adapter(BannerUiType::class.java, emptySet(), "uiType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "indication")


    /**
     * Builds the parameterized List<String> type, since MutableList::class.java resolves to
     * java.util.List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ), emptySet(), "brand_id_list"
    )

    /**
     * Ten fields (id, title, target, order, uiType, ageFrom, ageTo, indication, bright,
     * isPlatinum) accept both an explicit null and an absent key, and end up null either way. The
     * five required fields throw unexpectedNull on an explicit null and missingProperty when never
     * seen. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PlatPassButton? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var buttonImageUrl: String? = null
        var url: String? = null
        var target: InformationTarget? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var order: Int? = null
        var uiType: BannerUiType? = null
        var ageFrom: Int? = null
        var ageTo: Int? = null
        var indication: Boolean? = null
        var bright: Int? = null
        var isPlatinum: Boolean? = null
        var brandIdList: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // The first argument of unexpectedNull is the property name and the second the
                    // JSON name. Here both are button_image_url because the property keeps the
                    // JSON spelling.
                    buttonImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "button_image_url",
                        "button_image_url",
                        reader
                    )
                }

                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }

                4 -> {
                    target = nullableInformationTargetAdapter.fromJson(reader)
                }

                5 -> {
                    // The date format accepted here is decided by whatever LocalDateTime adapter
                    // the Moshi instance provides; this class only requests it.
                    startDate = localDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "start_date", reader)
                }

                6 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDate", "end_date", reader)
                }

                7 -> {
                    order = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    uiType = nullableBannerUiTypeAdapter.fromJson(reader)
                }

                9 -> {
                    ageFrom = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    ageTo = nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    indication = nullableBooleanAdapter.fromJson(reader)
                }

                12 -> {
                    bright = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    isPlatinum = nullableBooleanAdapter.fromJson(reader)
                }

                14 -> {
                    // An empty array satisfies this field; only a JSON null or a missing key
                    // fails.
                    brandIdList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brand_id_list",
                        "brand_id_list",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // For example, an object with button_image_url, url, start_date and end_date but no
        // brand_id_list reaches this point and throws missingProperty for brand_id_list.
        return PlatPassButton(
            id = id,
            title = title,
            button_image_url = buttonImageUrl ?: throw Util.missingProperty(
                "button_image_url", "button_image_url", reader
            ),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            target = target,
            startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
            order = order,
            uiType = uiType,
            age_from = ageFrom,
            age_to = ageTo,
            indication = indication,
            bright = bright,
            isPlatinum = isPlatinum,
            brand_id_list = brandIdList ?: throw Util.missingProperty("brand_id_list", "brand_id_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlatPassButton?) {
        // A null value is rejected instead of being written as JSON null, so callers that need
        // null must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("button_image_url")
        stringAdapter.toJson(writer, value.button_image_url)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("target")
        nullableInformationTargetAdapter.toJson(writer, value.target)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("ui_type")
        nullableBannerUiTypeAdapter.toJson(writer, value.uiType)
        writer.name("age_from")
        nullableIntAdapter.toJson(writer, value.age_from)
        writer.name("age_to")
        nullableIntAdapter.toJson(writer, value.age_to)
        writer.name("indication")
        nullableBooleanAdapter.toJson(writer, value.indication)
        writer.name("bright")
        nullableIntAdapter.toJson(writer, value.bright)
        writer.name("isPlatinum")
        nullableBooleanAdapter.toJson(writer, value.isPlatinum)
        writer.name("brand_id_list")
        listOfStringAdapter.toJson(writer, value.brand_id_list)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 equals the length of the fixed label appended next.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(PlatPassButton)")
        return sb.toString()
    }
}
