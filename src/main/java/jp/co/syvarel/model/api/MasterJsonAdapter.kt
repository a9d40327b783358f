/*
 * Converts Master to and from a JSON object with seven keys, each holding a LocalDateTime except
 * store_version, which holds a map of them keyed by string. The two value adapters are looked up
 * from Moshi once, when the adapter is built, and both directions reuse them. fromJson accepts the
 * keys in any order and fills a nullable local for each one. It rejects an explicit null at once,
 * and it builds Master only after the closing brace, once every key has been seen. toJson writes
 * all seven keys every time, in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class MasterJsonAdapter(moshi: Moshi) : JsonAdapter<Master>() {

    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the branch numbers 0 to 6 in fromJson; for example, store_version sits at index 1 and is
     * sent to the map adapter.
     */
    private val options = JsonReader.Options
        .of(
            "brand_version",
            "store_version",
            "store_tag_version",
            "area_version",
            "coupon_category_version",
            "service_menu_version",
            "splash_version"
        )

    /**
     * One adapter serves all six single LocalDateTime fields. The name argument only labels Moshi's error
     * messages.
     */
    private val localDateTimeAdapter =
        moshi.adapter<LocalDateTime>(LocalDateTime::class.java, setOf(), "brandVersion")

    /**
     * The adapter is requested for a Map of String to LocalDateTime, so every entry value inside
     * store_version is decoded as a LocalDateTime by Moshi's map handling.
     */
    private val mapOfStringLocalDateTimeAdapter = moshi.adapter<Map<String, LocalDateTime>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, LocalDateTime::class.java
        ), setOf(), "storeVersion"
    )

    override fun fromJson(reader: JsonReader): Master {
        // Each local stays null until its key is read, which is how the checks after the loop tell
        // a missing key from a present one.
        var brandVersion: LocalDateTime? = null
        var storeVersion: Map<String, LocalDateTime>? = null
        var storeTagVersion: LocalDateTime? = null
        var areaVersion: LocalDateTime? = null
        var couponCategoryVersion: LocalDateTime? = null
        var serviceMenuVersion: LocalDateTime? = null
        var splashVersion: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    brandVersion = localDateTimeAdapter.fromJson(reader)
                    // When the key is present but the delegate yields null, this fails at once
                    // with a null error, not with the missing-property error raised after the
                    // loop.
                    if (brandVersion == null) {
                        throw Util.unexpectedNull("brandVersion", "brand_version", reader)
                    }
                }
                1 -> {
                    storeVersion = mapOfStringLocalDateTimeAdapter.fromJson(reader)
                    if (storeVersion == null) {
                        throw Util.unexpectedNull("storeVersion", "store_version", reader)
                    }
                }
                2 -> {
                    storeTagVersion = localDateTimeAdapter.fromJson(reader)
                    if (storeTagVersion == null) {
                        throw Util.unexpectedNull("storeTagVersion", "store_tag_version", reader)
                    }
                }
                3 -> {
                    areaVersion = localDateTimeAdapter.fromJson(reader)
                    if (areaVersion == null) {
                        throw Util.unexpectedNull("areaVersion", "area_version", reader)
                    }
                }
                4 -> {
                    couponCategoryVersion = localDateTimeAdapter.fromJson(reader)
                    if (couponCategoryVersion == null) {
                        throw Util.unexpectedNull("couponCategoryVersion", "coupon_category_version", reader)
                    }
                }
                5 -> {
                    serviceMenuVersion = localDateTimeAdapter.fromJson(reader)
                    if (serviceMenuVersion == null) {
                        throw Util.unexpectedNull("serviceMenuVersion", "service_menu_version", reader)
                    }
                }
                6 -> {
                    splashVersion = localDateTimeAdapter.fromJson(reader)
                    if (splashVersion == null) {
                        throw Util.unexpectedNull("splashVersion", "splash_version", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so when several keys are absent the error names
        // the first of them; for example, it names brand_version rather than splash_version.
        if (brandVersion == null) {
            throw Util.missingProperty("brandVersion", "brand_version", reader)
        }
        if (storeVersion == null) {
            throw Util.missingProperty("storeVersion", "store_version", reader)
        }
        if (storeTagVersion == null) {
            throw Util.missingProperty("storeTagVersion", "store_tag_version", reader)
        }
        if (areaVersion == null) {
            throw Util.missingProperty("areaVersion", "area_version", reader)
        }
        if (couponCategoryVersion == null) {
            throw Util.missingProperty("couponCategoryVersion", "coupon_category_version", reader)
        }
        if (serviceMenuVersion == null) {
            throw Util.missingProperty("serviceMenuVersion", "service_menu_version", reader)
        }
        if (splashVersion == null) {
            throw Util.missingProperty("splashVersion", "splash_version", reader)
        }
        // Every local is non-null here after the checks above, so Master is built from read values
        // only, with no defaults.
        return Master(
            brandVersion,
            storeVersion,
            storeTagVersion,
            areaVersion,
            couponCategoryVersion,
            serviceMenuVersion,
            splashVersion
        )
    }

    override fun toJson(writer: JsonWriter, value: Master?) {
        // A null Master is never written as JSON null; callers who need that must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("brand_version")
        localDateTimeAdapter.toJson(writer, value.brandVersion)
        writer.name("store_version")
        mapOfStringLocalDateTimeAdapter.toJson(writer, value.storeVersion)
        writer.name("store_tag_version")
        localDateTimeAdapter.toJson(writer, value.storeTagVersion)
        writer.name("area_version")
        localDateTimeAdapter.toJson(writer, value.areaVersion)
        writer.name("coupon_category_version")
        localDateTimeAdapter.toJson(writer, value.couponCategoryVersion)
        writer.name("service_menu_version")
        localDateTimeAdapter.toJson(writer, value.serviceMenuVersion)
        writer.name("splash_version")
        localDateTimeAdapter.toJson(writer, value.splashVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 28 is the exact label length: 21 characters of prefix, 6 for Master and 1
        // for the closing parenthesis.
        return StringBuilder(28).apply {
            append("GeneratedJsonAdapter(").append("Master").append(')')
        }.toString()
    }
}
