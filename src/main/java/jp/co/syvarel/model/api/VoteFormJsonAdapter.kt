/*
 * Turns VoteForm into a JSON object and back, with one shared String adapter serving both fields.
 * fromJson accepts the keys in any order, skips unknown ones and builds the form only after the
 * object has closed.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoteFormJsonAdapter(moshi: Moshi) : JsonAdapter<VoteForm>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("voteId", "itemName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "voteId")

  override fun fromJson(reader: JsonReader): VoteForm {
    var voteId: String? = null
    var itemName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "voteId", 1 is "itemName" and -1 is anything else. An explicit null value for
      // either field throws here at once, rather than at the missing-property check.
      when (reader.selectName(options)) {
        0 -> voteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteId",
            "voteId", reader)
        1 -> itemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemName",
            "itemName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is absent, its variable stays null and throws here, so an object holding only
    // "voteId" fails on itemName.
    return VoteForm(
        voteId = voteId ?: throw Util.missingProperty("voteId", "voteId", reader),
        itemName = itemName ?: throw Util.missingProperty("itemName", "itemName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VoteForm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voteId")
    stringAdapter.toJson(writer, value.voteId)
    writer.name("itemName")
    stringAdapter.toJson(writer, value.itemName)
    writer.endObject()
  }

  /**
   * 30 is the length of the result: 21 for the prefix, 8 for "VoteForm" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VoteForm").append(')') }
}
