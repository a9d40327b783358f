/*
 * Converts SmilePointInformationResponse to and from JSON, reading total_point through a Long
 * adapter and point_balances through a List adapter of PointBalancesResponse. Both properties have
 * defaults, so a two-bit mask records which keys appeared. A JSON null for either key is rejected
 * rather than defaulted. When any key is missing, construction goes through a constructor found by
 * reflection and cached in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "PropertyName")
class SmilePointInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmilePointInformationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_point", "point_balances")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "point")
    private val listOfPointBalancesResponseAdapter: JsonAdapter<List<PointBalancesResponse>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            PointBalancesResponse::class.java), emptySet(), "pointBalances")

    @Volatile
    private var constructorRef: Constructor<SmilePointInformationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SmilePointInformationResponse)"

    override fun fromJson(reader: JsonReader): SmilePointInformationResponse {
        // Starts at 0L, not null, so the reflective call below never passes null for the
        // constructor's primitive long parameter when total_point is absent; the set mask bit
        // still makes the default apply.
        var point: Long? = 0L
        reader.beginObject()
        var pointBalances: List<PointBalancesResponse>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The Long adapter may yield null for a JSON null, and that is turned into an
                    // error naming both the property and the key.
                    point = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point",
                            "total_point", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pointBalances = listOfPointBalancesResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("pointBalances", "point_balances", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were read, so the casts below cannot meet null.
        // Example: {"total_point":5} gives a mask of 0xfffffffd with bit 1 set, so pointBalances
        // gets listOf() through the defaults constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            return SmilePointInformationResponse(
                    point = point as Long,
                    pointBalances = pointBalances as List<PointBalancesResponse>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<SmilePointInformationResponse> = this.constructorRef
                    ?: SmilePointInformationResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(point, pointBalances, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmilePointInformationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_point")
        // Writes point as a number, and both keys are always written in the order they are read.
        longAdapter.toJson(writer, value.point)
        writer.name("point_balances")
        listOfPointBalancesResponseAdapter.toJson(writer, value.pointBalances)
        writer.endObject()
    }
}
