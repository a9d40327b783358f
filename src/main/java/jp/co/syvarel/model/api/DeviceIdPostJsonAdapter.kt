/*
 * Reads and writes DeviceIdPost, whose only member devices has a default value. fromJson records
 * in a bit mask whether devices was present. If it was, fromJson calls the primary constructor
 * directly. If not, it calls the constructor Kotlin provides for default arguments, which is
 * looked up by reflection once and cached in constructorRef.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceIdPostJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIdPost>(){
  @Volatile
  private var constructorRef: Constructor<DeviceIdPost>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("devices")

  private val listOfStringAdapter: JsonAdapter<List<kotlin.String>> =
      moshi.adapter<List<kotlin.String>>(Types.newParameterizedType(List::class.java, kotlin.String::class.java), emptySet<Annotation>(), "devices")

  public override fun fromJson(reader: JsonReader): DeviceIdPost? {
    var devices: List<kotlin.String>? = null
    // Each cleared bit marks a parameter that was read and must not take its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          devices = listOfStringAdapter.fromJson(reader)
          if(devices == null) throw Util.unexpectedNull("devices","devices",reader)
          // Clearing bit 0 turns -1 (all bits set) into -2, which the check after the loop reads
          // as meaning devices was supplied.
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return DeviceIdPost(devices as List<kotlin.String>)
    } else {
      // Missing values are filled in through the synthetic defaults constructor
      val localConstructor: Constructor<DeviceIdPost> = this.constructorRef
          ?: DeviceIdPost::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When devices is absent, this passes null and mask -1, so bit 0 is still set and the
      // constructor substitutes emptyList(); the trailing null fills the marker parameter.
      return localConstructor.newInstance(devices, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceIdPost?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("devices")
    listOfStringAdapter.toJson(writer, value_.devices)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("DeviceIdPost").append(')')
  }
}
