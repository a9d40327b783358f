/*
 * Converts StoreTag to and from a JSON object with the keys "id", "name" and "order". fromJson
 * gathers the values into locals. When "order" appeared, it calls the primary constructor. When
 * "order" did not appear, it calls a reflected Kotlin default-argument constructor, cached in
 * constructorRef, so StoreTag's own default for order applies. "id" and "name" must be present and
 * non-null, while "order" may be null.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StoreTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreTag>() {
    /**
     * selectName returns a key's position in this list, so reordering the list means renumbering
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "order"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * The boxed Integer type gives an adapter that maps JSON null to null, so "order": null is
     * accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "order")

    // Cached synthetic constructor that fills in StoreTag's default parameter values
    @Volatile
    private var constructorRef: Constructor<StoreTag>? = null

    override fun fromJson(reader: JsonReader): StoreTag {
        var id: String? = null
        var name: String? = null
        var order: Int? = null
        // One cleared bit per defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                2 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    // Only bit 2, order's parameter position, is ever cleared, so mask0 ends as
                    // either -1 or -5.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","name":"b"} leaves mask0 at -1 and takes the else branch. Adding
        // "order":null gives -5 and the primary constructor with order = null.
        if (mask0 == (1 shl 2).inv()) {
            // Every defaulted parameter was present, so the primary constructor is enough
            return StoreTag(
                id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
                order = order
            )
        } else {
            // Some defaulted parameters are missing: let the synthetic constructor apply the defaults
            val localConstructor: Constructor<StoreTag> = this.constructorRef
                ?: StoreTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells this constructor which parameters to default, and the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
                order,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        // A null order is written as JSON null, and the writer's serializeNulls setting decides
        // whether the key survives.
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    /**
     * 30 is exactly the length of the built text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StoreTag").append(')')
    }
}
