/*
 * Converts CampaignDetail to and from JSON as a Moshi adapter, mapping the snake_case keys to
 * constructor parameters. fromJson reads keys in any order into local variables, reporting JSON
 * nulls in required fields at once and absent required fields after the object closes. A bit mask
 * tracks whether the one optional key, gacha_type, was seen, which chooses between the ordinary
 * constructor and a reflective call to the Kotlin default-argument constructor. toJson writes all
 * ten keys in a fixed order using the same per-type adapters.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class CampaignDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignDetail>() {
    /**
     * Positions in this list are the values selectName returns, so they must stay aligned with the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
     "brand_id", "title", "description", "campaign_type", "start_date", "end_date",
     "image_url", "campaign_items", "gacha_type")

    /**
     * One String adapter serves all five text keys, and one LocalDateTime adapter below serves
     * both dates.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
     emptySet(), "id")

    private val campaignTypeAdapter: JsonAdapter<CampaignType> =
     moshi.adapter(CampaignType::class.java, emptySet(), "campaignType")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
     moshi.adapter(LocalDateTime::class.java, emptySet(), "startDate")

    private val listOfCampaignItemAdapter: JsonAdapter<List<CampaignItem>> =
     moshi.adapter(Types.newParameterizedType(List::class.java, CampaignItem::class.java), emptySet(),
     "campaignItems")

    private val nullableGachaTypeAdapter: JsonAdapter<GachaType?> =
     moshi.adapter(GachaType::class.java, emptySet(), "gachaType")

    /**
     * Holds the default-argument constructor once it has been looked up on first use of that path;
     * volatile so a value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignDetail>? = null

    override fun fromJson(reader: JsonReader): CampaignDetail {
        var id: String? = null
        var brandId: String? = null
        var title: String? = null
        var description: String? = null
        var campaignType: CampaignType? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var imageUrl: String? = null
        var campaignItems: List<CampaignItem>? = null
        var gachaType: GachaType? = null
        // All bits start set; bit 9 (0x200) stands for gachaType, the tenth parameter, and is
        // cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice overwrites the earlier value; an explicit JSON null for
                // a required field throws here, unlike a missing key, which is reported later.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brand_id", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                4 -> {
                    campaignType = campaignTypeAdapter.fromJson(reader)
                    if (campaignType == null) {
                        throw Util.unexpectedNull("campaignType", "campaign_type", reader)
                    }
                }
                5 -> {
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "start_date", reader)
                    }
                }
                6 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "end_date", reader)
                    }
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
                8 -> {
                    // Items are decoded element by element through Moshi's adapter for
                    // CampaignItem lists; an empty array is accepted.
                    campaignItems = listOfCampaignItemAdapter.fromJson(reader)
                    if (campaignItems == null) {
                        throw Util.unexpectedNull("campaignItems", "campaign_items", reader)
                    }
                }
                // An explicit null is accepted and still clears the bit, so it is handled like a
                // present value that happens to be null.
                9 -> {
                    gachaType = nullableGachaTypeAdapter.fromJson(reader)
                     mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 with 0x200 cleared is 0xFFFFFDFF, which is -513, so this branch runs
        // only when gacha_type was present and the primary constructor can be called directly.
        if (mask0 == -513) {
            return CampaignDetail(
                id = id ?:
                 throw Util.missingProperty("id", "id", reader),
                brandId = brandId ?:
                 throw Util.missingProperty("brandId", "brand_id", reader),
                title = title ?:
                 throw Util.missingProperty("title", "title", reader),
                description = description ?:
                 throw Util.missingProperty("description", "description", reader),
                campaignType = campaignType ?:
                 throw Util.missingProperty("campaignType", "campaign_type", reader),
                startDate = startDate ?:
                 throw Util.missingProperty("startDate", "start_date", reader),
                endDate = endDate ?:
                 throw Util.missingProperty("endDate", "end_date", reader),
                imageUrl = imageUrl ?:
                 throw Util.missingProperty("imageUrl", "image_url", reader),
                campaignItems = campaignItems ?:
                 throw Util.missingProperty("campaignItems", "campaign_items", reader),
                gachaType = gachaType
            )
        } else {
            // Reached when gacha_type was absent: the synthetic constructor takes the mask, where
            // a set bit 9 makes Kotlin apply the default null, plus a trailing marker argument
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CampaignDetail> =
             constructorRef ?:
             CampaignDetail::class.java.getDeclaredConstructor(String::class.java,
             String::class.java, String::class.java, String::class.java,
             CampaignType::class.java, LocalDateTime::class.java, LocalDateTime::class.java,
             String::class.java, List::class.java, GachaType::class.java,
             Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Required fields are still checked one by one, so the first missing one in parameter
            // order is the one reported.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                brandId ?: throw Util.missingProperty("brandId", "brand_id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                campaignType ?: throw Util.missingProperty("campaignType", "campaign_type", reader),
                startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
                endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                campaignItems ?:
                 throw Util.missingProperty("campaignItems", "campaign_items", reader),
                gachaType,
                mask0,
                null
            )
        }
    }

    /**
     * Writes keys in constructor-parameter order regardless of the order in which they were read.
     */
    override fun toJson(writer: JsonWriter, value: CampaignDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value.brandId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("campaign_type")
        campaignTypeAdapter.toJson(writer, value.campaignType)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value.endDate)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("campaign_items")
        listOfCampaignItemAdapter.toJson(writer, value.campaignItems)
        // gacha_type is handed to the nullable adapter even when null; whether the key then
        // appears in the output depends on the writer's null handling.
        writer.name("gacha_type")
        nullableGachaTypeAdapter.toJson(writer, value.gachaType)
        writer.endObject()
    }

    /**
     * The capacity 36 is only a starting size for the builder and does not limit the text.
     */
    override fun toString(): String = buildString(36) {
     append("GeneratedJsonAdapter(").append("CampaignDetail").append(')') }
}
