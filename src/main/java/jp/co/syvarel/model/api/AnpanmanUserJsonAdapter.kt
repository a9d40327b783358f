/*
 * Converts AnpanmanUser to and from a JSON object with token, points and prizes keys. fromJson
 * reads each key through a matching nullable adapter and records the keys it has seen in a mask.
 * For the prizes list, each element goes to whatever adapter Moshi supplies for AnpanmanPrize. A
 * full mask calls the plain constructor. Any gap uses the default-arguments constructor, which is
 * looked up once and cached.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnpanmanUserJsonAdapter(moshi: Moshi) : JsonAdapter<AnpanmanUser>() {

    private val options = JsonReader.Options.of("token", "points", "prizes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "points"
    )

    /**
     * Built from a parameterized List<AnpanmanPrize> type, because List::class alone would lose
     * the element type.
     */
    private val nullableListOfAnpanmanPrizeAdapter: JsonAdapter<List<AnpanmanPrize>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AnpanmanPrize::class.java), emptySet(),
            "prizes"
        )

    /**
     * Cached after the first lookup. Calls that overlap on first use may each do the reflection
     * and overwrite it with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AnpanmanUser>? = null

    override fun fromJson(reader: JsonReader): AnpanmanUser {
        // Bits 0, 1 and 2 stand for token, points and prizes. A key present with JSON null still
        // clears its bit.
        var mask0 = -1
        var token: String? = null
        var points: Int? = null
        var prizes: List<AnpanmanPrize>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = nullableStringAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000001.inv()
                }
                1 -> {
                    points = nullableIntAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000002.inv()
                }
                2 -> {
                    prizes = nullableListOfAnpanmanPrizeAdapter.fromJson(reader); mask0 =
                        mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three bits were cleared.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            AnpanmanUser(
                token = token,
                points = points,
                prizes = prizes
            )
        } else {
            // Example: JSON {"token":"t"} leaves the mask at 0xFFFFFFFE, so points and prizes take
            // their declared defaults, both null.
            val localConstructor = this.constructorRef
                ?: AnpanmanUser::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(token, points, prizes, mask0, null)
        }
    }

    /**
     * Throws on a null value. The three keys are always written, and the writer's settings decide
     * how nulls are handled.
     */
    override fun toJson(writer: JsonWriter, value_: AnpanmanUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("prizes")
        nullableListOfAnpanmanPrizeAdapter.toJson(writer, value_.prizes)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(AnpanmanUser)") }
    }
}
