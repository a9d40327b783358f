/*
 * Converts JSON to and from VoteResponseVote with Moshi, handing the single items key to the
 * VoteResponseProperties adapter. fromJson tracks whether items was present in bit 0 of a mask. If
 * items was seen, it calls the primary constructor; otherwise it calls a cached defaults
 * constructor so the declared default applies. toJson always writes the items key.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VoteResponseVoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoteResponseVote>() {
  /**
   * The single name here is index 0, the only non-skip branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableVoteResponsePropertiesAdapter: JsonAdapter<VoteResponseProperties?> =
      moshi.adapter(VoteResponseProperties::class.java, emptySet(), "items")

  /**
   * Volatile lets a constructor cached by one thread be seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<VoteResponseVote>? = null

  /**
   * The capacity of 38 is 21 + 16 + 1, the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VoteResponseVote").append(')') 
  }

  public override fun fromJson(reader: JsonReader): VoteResponseVote {
    reader.beginObject()
    // Each property read clears its bit; any bit left set means that property takes its default
    var mask = -1
    var items: VoteResponseProperties? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The whole nested object is parsed by the properties adapter; a JSON null gives null
          // but still counts as present.
          items = nullableVoteResponsePropertiesAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so items was in the JSON; an empty object leaves the
    // mask at -1.
    if (mask == 0xfffffffe.toInt()) {
      return VoteResponseVote(
        items = items
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor = constructorRef ?:
        VoteResponseVote::class.java.getDeclaredConstructor(VoteResponseProperties::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    // With items absent, the mask is -1, so the defaults constructor ignores the null passed and
    // applies the declared default.
    return localConstructor.newInstance(items, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: VoteResponseVote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    // A null items is written as JSON null, subject to the writer's null-serialization setting.
    nullableVoteResponsePropertiesAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
