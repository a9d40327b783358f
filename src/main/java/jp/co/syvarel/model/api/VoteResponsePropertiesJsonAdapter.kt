/*
 * Converts JSON objects to and from VoteResponseProperties with Moshi. fromJson reads keys in any
 * order, matches each against options by index and hands the value to a shared nullable String or
 * LocalDateTime adapter. It also clears one bit in a mask for each key it sees. If all seven keys
 * were seen, it calls the primary constructor. Otherwise it calls a cached Kotlin defaults
 * constructor, which receives the mask so that only the missing properties take their declared
 * defaults. toJson always writes the seven keys in one fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

class VoteResponsePropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoteResponseProperties>() {
  /**
   * selectName returns a position in this list, so the order of these names must match the when
   * branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributetype",
      "contentattributetype", "createdate", "updatedate", "userId", "value", "voteId")

  /**
   * One adapter serves all five string keys; the name passed here is just the first property that
   * uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attributetype")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdate")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads may both look
   * it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<VoteResponseProperties>? = null

  /**
   * The capacity of 44 is the exact length of "GeneratedJsonAdapter(VoteResponseProperties)": 21 +
   * 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VoteResponseProperties").append(')') 
  }

  override fun fromJson(reader: JsonReader): VoteResponseProperties {
    reader.beginObject()
    // Each property read clears its bit; any bit left set means that property takes its default
    var mask = -1
    var attributetype: String? = null
    var contentattributetype: String? = null
    var createdate: LocalDateTime? = null
    var updatedate: LocalDateTime? = null
    var userId: String? = null
    var value: String? = null
    var voteId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped, both name and value, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          attributetype = nullableStringAdapter.fromJson(reader)
          // Each mask clears one bit; for example 0xfffffffe clears bit 0 for attributetype, and
          // 0xffffffbf clears bit 6 for voteId.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          contentattributetype = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          createdate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          updatedate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          voteId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every key was seen. If only voteId is
    // absent, the mask is 0xffffffc0 and this check fails.
    if (mask == 0xffffff80.toInt()) {
      // A key present with JSON null still counts as seen, so the property gets null rather than
      // its default.
      return VoteResponseProperties(
        attributetype = attributetype,
        contentattributetype = contentattributetype,
        createdate = createdate,
        updatedate = updatedate,
        userId = userId,
        value = value,
        voteId = voteId
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor = constructorRef ?:
        VoteResponseProperties::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, LocalDateTime::class.java, LocalDateTime::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The reflective lookup happens once per adapter instance; later partial objects reuse
        // this constructor.
        constructorRef = it
    }
    // The mask fills the Int parameter that tells the defaults constructor which arguments to
    // ignore, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        attributetype,
        contentattributetype,
        createdate,
        updatedate,
        userId,
        value,
        voteId,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VoteResponseProperties?) {
    if (value_ == null) {
      // Null input is rejected here; a nullSafe wrapper is the way to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributetype")
    // A null property is written as a JSON null, so whether its key appears depends on the
    // writer's null-serialization setting.
    nullableStringAdapter.toJson(writer, value_.attributetype)
    writer.name("contentattributetype")
    nullableStringAdapter.toJson(writer, value_.contentattributetype)
    writer.name("createdate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.createdate)
    writer.name("updatedate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.updatedate)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("voteId")
    nullableStringAdapter.toJson(writer, value_.voteId)
    writer.endObject()
  }
}
