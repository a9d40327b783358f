/*
 * Converts between JSON objects and PointBalancesResponse with Moshi, mapping the snake_case keys
 * to the four properties. fromJson reads keys in any order through the options table and hands
 * each value to a per-type adapter. It also keeps a bit mask of whether point and expired_at
 * appeared. When both appeared it calls the constructor directly; otherwise it calls a
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes all
 * four keys in a fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointBalancesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointBalancesResponse>() {
    @Volatile
    private var constructorRef: Constructor<PointBalancesResponse>? = null

    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson match
     * on those indexes, so reordering names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("point", "expired_at", "point_type_id", "point_type_name")

    /**
     * Shared by point and point_type_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "point")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expiredAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pointTypeName")

    override fun fromJson(reader: JsonReader): PointBalancesResponse {
        var point: Long = 0L
        var expiredAt: String? = null
        var pointTypeId: Long? = null
        var pointTypeName: String? = null
        // Each bit stays set while its defaulted property is absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for point raises an error instead of leaving 0, and only a
                    // present key clears bit 0.
                    point = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    expiredAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                // point_type_id and point_type_name have no mask bit: they must be present and
                // non-null, or construction below throws missingProperty.
                2 -> pointTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointTypeId", "point_type_id", reader)
                3 -> pointTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointTypeName", "point_type_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both point and expired_at were present; for
        // example, a body with only point leaves mask at -2 and goes on to the reflective
        // constructor.
        if (mask == -4) {
            return PointBalancesResponse(
                point = point,
                expiredAt = expiredAt,
                pointTypeId = pointTypeId ?: throw Util.missingProperty("pointTypeId", "point_type_id", reader),
                pointTypeName = pointTypeName ?: throw Util.missingProperty("pointTypeName", "point_type_name", reader)
            )
        }
        // Let the synthetic constructor fill in defaults for the absent properties.
        val localConstructor = constructorRef ?: PointBalancesResponse::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Each set mask bit tells the constructor to use the declared default for that parameter,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            point,
            expiredAt,
            pointTypeId ?: throw Util.missingProperty("pointTypeId", "point_type_id", reader),
            pointTypeName ?: throw Util.missingProperty("pointTypeName", "point_type_name", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PointBalancesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        longAdapter.toJson(writer, value.point)
        writer.name("expired_at")
        nullableStringAdapter.toJson(writer, value.expiredAt)
        writer.name("point_type_id")
        longAdapter.toJson(writer, value.pointTypeId)
        writer.name("point_type_name")
        stringAdapter.toJson(writer, value.pointTypeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PointBalancesResponse)"
}
