/*
 * Reads and writes VersionedCouponCategory as a JSON object whose "list" is itself an object
 * mapping string keys to arrays of CouponCategoryWithOrder. Keys may arrive in any order and
 * unknown keys are skipped. Both known keys must be present and non-null before the value is
 * built.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

public class VersionedCouponCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionedCouponCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "list")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "version")

  /**
   * The nested parameterized type makes Moshi resolve a map adapter whose values are list
   * adapters, so an entry like {"a": [ ... ]} is parsed item by item.
   */
  private val mapOfStringListOfCouponCategoryWithOrderAdapter: JsonAdapter<Map<String,
      List<CouponCategoryWithOrder>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java,
      CouponCategoryWithOrder::class.java)), emptySet(), "list")

  public override fun fromJson(reader: JsonReader): VersionedCouponCategory {
    var version: LocalDateTime? = null
    var list: Map<String, List<CouponCategoryWithOrder>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fails with the property name and the reader path when the delegate yields null, such as
        // for a JSON null under "list".
        0 -> version = localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> list = mapOfStringListOfCouponCategoryWithOrderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject, through Util.missingProperty.
    return VersionedCouponCategory(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionedCouponCategory?) {
    // Writing null is refused; wrap the adapter with nullSafe() to emit a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    localDateTimeAdapter.toJson(writer, value_.version)
    writer.name("list")
    mapOfStringListOfCouponCategoryWithOrderAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  /**
   * 45 = 21 + 23 + 1, the length of the returned label.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VersionedCouponCategory").append(')') }
}
