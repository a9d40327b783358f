/*
 * Converts BrandStoreVersionDictionary to and from JSON, matching the keys brand_id and version
 * through one shared nullable String adapter. fromJson records in a bit mask which keys it read.
 * When both appear, it calls the constructor directly. Otherwise it looks up the default-arguments
 * constructor by reflection, caches it, and passes the mask so that absent properties take their
 * defaults. toJson writes both keys every time, null values included.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrandStoreVersionDictionaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandStoreVersionDictionary>() {
  @Volatile
  private var constructorRef: Constructor<BrandStoreVersionDictionary>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("brand_id", "version")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "brandId")

  override fun fromJson(reader: JsonReader): BrandStoreVersionDictionary {
    var brandId: String? = null
    var version: String? = null
    // Each bit still set marks a property that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brandId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is the mask with bits 0 and 1 cleared, so both keys were read; with only brand_id present
    // the mask is -2 and control goes on to the reflective path.
    if (mask0 == -4) {
      return BrandStoreVersionDictionary(
          brandId = brandId,
          version = version
      )
    }
    // The lookup result is kept in the volatile field, so later calls skip reflection; two threads
    // racing on the first call may each do the same lookup.
    val localConstructor: Constructor<BrandStoreVersionDictionary> = this.constructorRef
        ?: BrandStoreVersionDictionary::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the default-arguments constructor
    // requires.
    return localConstructor.newInstance(brandId, version, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BrandStoreVersionDictionary?) {
    // A null value is rejected here; callers needing nulls must use nullSafe() around this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand_id")
    nullableStringAdapter.toJson(writer, value_.brandId)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BrandStoreVersionDictionary").append(')') 
    }
}
