/*
 * Turns a JSON object into a ServiceMenu and back, with one delegate adapter from the given Moshi
 * per field type. fromJson reads each known key into a nullable local and builds the ServiceMenu
 * only after endObject. A JSON null throws as soon as it is read, while a missing key throws only
 * at construction. toJson writes all seven keys in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceMenuJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceMenu>() {
    /**
     * selectName returns a key's index in this list, 0 for "id" through 6 for "display_category",
     * and the when below branches on those indexes, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url", "target",
        "order", "image_url", "display_category")

    /**
     * This one String adapter reads and writes id, title, url and image_url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val informationTargetAdapter: JsonAdapter<InformationTarget> =
        moshi.adapter(InformationTarget::class.java, emptySet(), "target")

    /**
     * This is the primitive int adapter, so "order" must be a JSON number; a JSON null for it
     * throws unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")

    private val serviceMenuDisplayCategoryAdapter: JsonAdapter<ServiceMenuDisplayCategory> =
        moshi.adapter(ServiceMenuDisplayCategory::class.java, emptySet(), "displayCategory")

    /**
     * The capacity is 33, the length of "GeneratedJsonAdapter(ServiceMenu)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ServiceMenu").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceMenu {
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var target: InformationTarget? = null
        var order: Int? = null
        var imageUrl: String? = null
        var displayCategory: ServiceMenuDisplayCategory? = null
        reader.beginObject()
        // If a key appears twice, its later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> target = informationTargetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                4 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                6 -> displayCategory = serviceMenuDisplayCategoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayCategory", "display_category", reader)
                -1 -> {
                    // An unknown key's name and value are both skipped, so the next hasNext starts
                    // at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field still null here throws missingProperty with its property and JSON
        // names, so an object without "image_url" fails naming imageUrl and image_url.
        return ServiceMenu(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
            displayCategory = displayCategory
                ?: throw Util.missingProperty("displayCategory", "display_category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceMenu?) {
        if (value_ == null) {
            // A null ServiceMenu throws here; a caller that needs to write null must use this
            // adapter's nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("target")
        informationTargetAdapter.toJson(writer, value_.target)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("display_category")
        serviceMenuDisplayCategoryAdapter.toJson(writer, value_.displayCategory)
        writer.endObject()
    }
}
