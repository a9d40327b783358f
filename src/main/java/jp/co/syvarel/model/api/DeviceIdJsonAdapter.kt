/*
 * Reads and writes DeviceId as a JSON object with five required members, turning the two date
 * members into LocalDateTime through whichever adapter the Moshi instance supplies for that type.
 * fromJson accepts the members in any order and skips unknown names. It checks for missing members
 * only after endObject, so the first absent one in constructor order is the one reported. toJson
 * emits all five in the order of options.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

public class DeviceIdJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceId>(){
  private val options: JsonReader.Options = JsonReader.Options.of("createdate",
      "deviceId",
      "updatedate",
      "useFlg",
      "userId")

  /**
   * This single LocalDateTime adapter is shared by createdate and updatedate.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet<Annotation>(), "createdate")

  /**
   * The same String adapter serves both deviceId and userId; the field name passed in only appears
   * in Moshi's error text when no adapter can be found.
   */
  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
      emptySet<Annotation>(), "deviceId")

  private val boolTypeAdapter: JsonAdapter<BoolType> = moshi.adapter<BoolType>(BoolType::class.java,
      emptySet<Annotation>(), "useFlg")

  public override fun fromJson(reader: JsonReader): DeviceId? {
    var createdate: LocalDateTime? = null
    var deviceId: kotlin.String? = null
    var updatedate: LocalDateTime? = null
    var useFlg: BoolType? = null
    var userId: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createdate = localDateTimeAdapter.fromJson(reader)
          if(createdate == null) throw Util.unexpectedNull("createdate","createdate",reader)
        }
        1 -> {
          deviceId = stringAdapter.fromJson(reader)
          if(deviceId == null) throw Util.unexpectedNull("deviceId","deviceId",reader)
        }
        2 -> {
          updatedate = localDateTimeAdapter.fromJson(reader)
          if(updatedate == null) throw Util.unexpectedNull("updatedate","updatedate",reader)
        }
        3 -> {
          useFlg = boolTypeAdapter.fromJson(reader)
          if(useFlg == null) throw Util.unexpectedNull("useFlg","useFlg",reader)
        }
        4 -> {
          userId = stringAdapter.fromJson(reader)
          if(userId == null) throw Util.unexpectedNull("userId","userId",reader)
        }
      }
    }
    reader.endObject()
    // Named arguments keep each value bound to its own parameter, even though createdate and
    // updatedate, and deviceId and userId, share a type. Each elvis throws for an absent member,
    // so an object holding only deviceId fails with an exception naming createdate, the first
    // parameter checked.
    return DeviceId(
        createdate = createdate ?: throw
        Util.missingProperty("createdate", "createdate", reader),
            deviceId = deviceId ?: throw
            Util.missingProperty("deviceId", "deviceId", reader),
                updatedate = updatedate ?: throw
                Util.missingProperty("updatedate", "updatedate", reader),
                    useFlg = useFlg ?: throw
                    Util.missingProperty("useFlg", "useFlg", reader),
                        userId = userId ?: throw
                        Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceId?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    // Members are written in the same order as options, so reading this output back with fromJson
    // hits selectName indices 0 to 4 in sequence.
    writer.name("createdate")
    localDateTimeAdapter.toJson(writer, value_.createdate)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("updatedate")
    localDateTimeAdapter.toJson(writer, value_.updatedate)
    writer.name("useFlg")
    boolTypeAdapter.toJson(writer, value_.useFlg)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of GeneratedJsonAdapter(DeviceId).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append('(').append("DeviceId").append(')')
  }
}
