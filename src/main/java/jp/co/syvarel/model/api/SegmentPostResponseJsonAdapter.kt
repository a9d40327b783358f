/*
 * Reads and writes SegmentPostResponse, whose only property, contents, has a default. fromJson
 * tracks in a bit mask whether contents appeared. When it did, the plain constructor is used.
 * Otherwise a reflected default-arguments constructor is looked up once, cached, and passed the
 * mask so Kotlin applies the default.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentPostResponse>() {

      private val options = JsonReader.Options.of("contents")
      private val nullableListOfSegmentFormAdapter = moshi.adapter<List<SegmentForm>?>(
          Types.newParameterizedType(
              MutableList::class.java,
              SegmentForm::class.java
          ), emptySet(), "contents")

      override fun fromJson(reader: JsonReader): SegmentPostResponse? {
            reader.beginObject()

            var contents: List<SegmentForm>? = null
            // All bits set means every parameter still takes its default; bit 0 stands for
            // contents.
            var mask0 = -1
            while (reader.hasNext()) {
                  val selectedCaseLabel = reader.selectName(options)
                  when (selectedCaseLabel) {
                        -1 -> {
                              reader.skipName()
                              reader.skipValue()
                        }
                        0 -> {
                              contents = nullableListOfSegmentFormAdapter.fromJson(reader)
                              // Clearing bit 0 turns -1 into -2; an explicit JSON null also clears
                              // it, since null is an accepted value here.
                              mask0 = mask0 and 1.inv()
                        }
                  }
            }
            reader.endObject()
            // For an empty object {} the mask stays at -1 and the reflective path is taken.
            return if (mask0 == -2) {
                  SegmentPostResponse(contents)
            } else {
                  // Fall back to the synthetic default-arguments constructor for absent properties
                  val localConstructor: Constructor<SegmentPostResponse> =
                      this.constructorRef ?: SegmentPostResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                  localConstructor.newInstance(contents, mask0, null)
            }
      }

      /**
       * Volatile lets other threads see a cached constructor; if two threads race, both simply do
       * the lookup and store an equal constructor.
       */
      @Volatile
      private var constructorRef: Constructor<SegmentPostResponse>? = null

      override fun toJson(writer: JsonWriter, value: SegmentPostResponse?) {
            if (value == null) {
                  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("contents")
            nullableListOfSegmentFormAdapter.toJson(writer, value.contents)
            writer.endObject()
      }

      override fun toString(): String {
          return StringBuilder(41).run{
              append("GeneratedJsonAdapter(SegmentPostResponse)")
              toString()
          }
      }
}
