/*
 * Reads and writes UserbaseResponse as a JSON object whose only required key is "userbase". The
 * Userbase value is passed to the Userbase adapter Moshi resolves in init. Other keys are skipped.
 * A null or missing "userbase" fails the whole read.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserbaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserbaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userbase")

  private val userbaseAdapter: JsonAdapter<Userbase>

  init {
    userbaseAdapter = moshi.adapter(Userbase::class.java, emptySet(), "userbase")
  }

  public override fun fromJson(reader: JsonReader): UserbaseResponse {
    var userbase: Userbase? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected at once, with the reader's path included in the
          // error.
          userbase = userbaseAdapter.fromJson(reader)
          if (userbase == null) {
            throw Util.unexpectedNull("userbase", "userbase", reader)
          }
        }
      }
    }
    reader.endObject()
    when {
      // Reached only when the key never appeared, because a null value already threw inside the
      // loop.
      userbase == null -> throw Util.missingProperty("userbase", "userbase", reader)
    }
    return UserbaseResponse(
        userbase = userbase
    )
  }

  /**
   * A null response is refused. The nested Userbase is written through its own adapter under
   * "userbase".
   */
  public override fun toJson(writer: JsonWriter, value: UserbaseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userbase")
    userbaseAdapter.toJson(writer, value.userbase)
    writer.endObject()
  }

  /**
   * The capacity 38 equals the length of "GeneratedJsonAdapter(UserbaseResponse)".
   */
  override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserbaseResponse").append(')')
      }
}
