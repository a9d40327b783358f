/*
 * Reads and writes AnpanmanPointDetails as a JSON object with the keys token, use_history,
 * expire_list, serial_list and revoked_points. fromJson walks the keys once and hands each value
 * to a per-field adapter that Moshi supplies at construction. It also records in a bit mask which
 * keys appeared. The mask decides whether the primary constructor or Kotlin's synthetic defaults
 * constructor builds the result; that constructor is found by reflection once and then cached.
 * toJson writes all five keys in a fixed order through the same adapters.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanPointDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AnpanmanPointDetails>() {
    /**
     * Keep this order: selectName returns the index into this list, and the when branches and mask
     * bits in fromJson depend on it. A name that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "use_history",
            "expire_list", "serial_list", "revoked_points")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableListOfAnpanmanPointUsageHistoryEntryAdapter:
            JsonAdapter<List<AnpanmanPointUsageHistoryEntry>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                        AnpanmanPointUsageHistoryEntry::class.java),
                        emptySet(), "useHistory")

    private val nullableListOfAnpanmanPointExpirationDetailsAdapter:
            JsonAdapter<List<AnpanmanPointExpirationDetails>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                        AnpanmanPointExpirationDetails::class.java),
                        emptySet(), "expireList")

    private val nullableListOfAnpanmanSerialCodeAdapter: JsonAdapter<List<AnpanmanSerialCode>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                AnpanmanSerialCode::class.java),
                emptySet(), "serialList")

    private val nullableListOfAnpanmanPointRevocationDetailsAdapter:
            JsonAdapter<List<AnpanmanPointRevocationDetails>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                        AnpanmanPointRevocationDetails::class.java),
                        emptySet(), "revokedPoints")

    /**
     * Defaults constructor, filled in on the first read that lacks a key. Concurrent first reads
     * may each look it up, but every one of them stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnpanmanPointDetails>? = null

    override fun fromJson(reader: JsonReader): AnpanmanPointDetails? {
        var token: String? = null
        var useHistory: List<AnpanmanPointUsageHistoryEntry>? = null
        var expireList: List<AnpanmanPointExpirationDetails>? = null
        var serialList: List<AnpanmanSerialCode>? = null
        var revokedPoints: List<AnpanmanPointRevocationDetails>? = null
        // All bits start set, and each key seen clears its own bit: token 1, use_history 2,
        // expire_list 4, serial_list 8, revoked_points 0x10. A key given as JSON null still counts
        // as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    useHistory = nullableListOfAnpanmanPointUsageHistoryEntryAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    expireList = nullableListOfAnpanmanPointExpirationDetailsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    serialList = nullableListOfAnpanmanSerialCodeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    revokedPoints = nullableListOfAnpanmanPointRevocationDetailsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key appeared. Example: if only
        // token appeared, mask is -2, so the four list bits stay set and the defaults constructor
        // gives those lists their default null.
        return if (mask == - 32) {
            AnpanmanPointDetails(
                    token,
                    useHistory,
                    expireList,
                    serialList,
                    revokedPoints)
        } else {
            // Not every field was present: use the defaults constructor with the mask of missing fields
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: AnpanmanPointDetails::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The synthetic constructor takes the five values, then the mask whose set bits mark
            // the parameters to default, then a marker argument passed as null.
            localConstructor.newInstance(
                    token,
                    useHistory,
                    expireList,
                    serialList,
                    revokedPoints,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnpanmanPointDetails?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("use_history")
        nullableListOfAnpanmanPointUsageHistoryEntryAdapter.toJson(writer, value.useHistory)
        writer.name("expire_list")
        nullableListOfAnpanmanPointExpirationDetailsAdapter.toJson(writer, value.expireList)
        writer.name("serial_list")
        nullableListOfAnpanmanSerialCodeAdapter.toJson(writer, value.serialList)
        writer.name("revoked_points")
        nullableListOfAnpanmanPointRevocationDetailsAdapter.toJson(writer, value.revokedPoints)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of the string GeneratedJsonAdapter(AnpanmanPointDetails).
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AnpanmanPointDetails").append(')')
        }
    }
}
