/*
 * Converts JSON to and from VoteResponseVoteResultRow with Moshi, reading the count key through a
 * nullable Int adapter. fromJson records in bit 0 of a mask whether count was present. It then
 * picks the primary constructor or a cached defaults constructor. toJson always writes count.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VoteResponseVoteResultRowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoteResponseVoteResultRow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * The boxed Integer type lets the adapter return null for a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
      "count")

  /**
   * Volatile makes the lazily found constructor visible to all threads that use this adapter.
   */
  @Volatile
  private var constructorRef: Constructor<VoteResponseVoteResultRow>? = null

  /**
   * The capacity of 47 is 21 + 25 + 1, the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VoteResponseVoteResultRow").append(')') 
  }

  public override fun fromJson(reader: JsonReader): VoteResponseVoteResultRow {
    reader.beginObject()
    // Each property read clears its bit; any bit left set means that property takes its default
    var mask = -1
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here sets count to null and still clears the bit, so the default is not
          // used.
          count = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when count was read; an object with no count key leaves it
    // at -1.
    if (mask == 0xfffffffe.toInt()) {
      return VoteResponseVoteResultRow(
        count = count
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor = constructorRef ?:
        VoteResponseVoteResultRow::class.java.getDeclaredConstructor(Integer::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    // The mask -1 tells the defaults constructor to ignore the null passed for count and use its
    // declared default.
    return localConstructor.newInstance(count, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: VoteResponseVoteResultRow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    // A null count reaches the writer as JSON null, and the writer's null-serialization setting
    // decides whether the key is kept.
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
