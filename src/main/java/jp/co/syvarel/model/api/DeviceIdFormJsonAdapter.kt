/*
 * Reads and writes DeviceIdForm as a JSON object with deviceId and useFlg, using a String adapter
 * and a BoolType adapter fetched from Moshi once per adapter instance. Both members are required:
 * fromJson skips unknown names, throws on an explicit null as soon as that value is read, and
 * throws on a missing member only after the whole object has been consumed.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceIdFormJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIdForm>(){
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
      "useFlg")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
      emptySet<Annotation>(), "deviceId")

  private val boolTypeAdapter: JsonAdapter<BoolType> = moshi.adapter<BoolType>(BoolType::class.java,
      emptySet<Annotation>(), "useFlg")

  public override fun fromJson(reader: JsonReader): DeviceIdForm? {
    var deviceId: kotlin.String? = null
    var useFlg: BoolType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 or 1 follows the order of names in options; -1 means an unknown name, and both its
      // name and its value are skipped so the reader stays aligned.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          deviceId = stringAdapter.fromJson(reader)
          if(deviceId == null) throw Util.unexpectedNull("deviceId","deviceId",reader)
        }
        1 -> {
          useFlg = boolTypeAdapter.fromJson(reader)
          if(useFlg == null) throw Util.unexpectedNull("useFlg","useFlg",reader)
        }
      }
    }
    reader.endObject()
    return DeviceIdForm(
        deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        useFlg ?: throw Util.missingProperty("useFlg", "useFlg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceIdForm?): Unit {
    // Null input throws instead of writing a JSON null; wrapping the adapter with nullSafe()
    // allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("useFlg")
    boolTypeAdapter.toJson(writer, value_.useFlg)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("DeviceIdForm").append(')')
  }
}
