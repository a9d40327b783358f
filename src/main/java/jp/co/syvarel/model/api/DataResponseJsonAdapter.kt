/*
 * Converts a JSON object with status, description and data members to and from DataResponse<T>,
 * handing each member to a Moshi adapter built once in the constructor. The adapter for data comes
 * from types[0], which is why exactly one type argument is demanded. fromJson collects the members
 * in any order and builds the response only after the object closes, while toJson writes them in a
 * fixed order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class DataResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<DataResponse<T>>(){
  init {
      // A parameterized DataResponse has one type variable, so types[0] is the only entry read
      // below; any other count fails here with IllegalArgumentException.
      require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received "+"${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "description",
      "data")

  private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.java,
      emptySet<Annotation>(), "status")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
      emptySet<Annotation>(), "description")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet<Annotation>(), "data")

  public override fun fromJson(reader: JsonReader): DataResponse<T> {
    var status: kotlin.Int? = null
    var description: kotlin.String? = null
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options (0 status, 1 description, 2
      // data) or -1 for any other name; a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = intAdapter.fromJson(reader)
          if(status == null) throw Util.unexpectedNull("status","status",reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if(description == null) throw Util.unexpectedNull("description","description",reader)
        }
        2 -> {
          data_ = tNullableAnyAdapter.fromJson(reader)
          // An explicit JSON null for data is rejected here in the same way as a null status or
          // description.
          if(data_ == null) throw Util.unexpectedNull("data_","data",reader)
        }
      }
    }
    reader.endObject()
    // Any member absent from the object is still null at this point and raises missingProperty,
    // which names both the Kotlin property and the JSON key.
    return DataResponse<T>(
        status ?: throw Util.missingProperty("status", "status", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DataResponse<T>?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("DataResponse").append(')')
  }
}
