/*
 * Converts a JSON object with the keys status, response_code, redemption_status and
 * redemption_point into a Redemption, and converts a Redemption back into that object. fromJson
 * stores each recognised key in a local variable and skips every other key. Only after the closing
 * brace does it check that all four keys were seen, so a Redemption is built only when every field
 * is present and non-null. toJson writes the same four keys in a fixed order through two delegate
 * adapters that are shared across calls. Apart from the options table and the delegates the
 * adapter holds no state, so one instance can serve repeated reads and writes.
 */
package jp.co.syvarel.model.api.externalpoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedemptionJsonAdapter(moshi: Moshi) : JsonAdapter<Redemption>() {

     /**
      * Key table for selectName. The position of each name is the branch number in fromJson, so
      * reordering these strings without reordering the when branches would send values into the
      * wrong fields.
      */
     private val options: JsonReader.Options = JsonReader.Options.of(
         "status",
         "response_code",
         "redemption_status",
         "redemption_point"
         )

     /**
      * One delegate serves all three string fields. The last argument only labels the delegate in
      * Moshi's lookup error messages.
      */
     private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
         String::class.java,
         emptySet(),
         "status"
         )
     /**
      * Numbers are read as Int through JsonReader, so a fractional value such as 1.5 is rejected
      * rather than rounded.
      */
     private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
         Int::class.java,
         emptySet(),
         "redemptionPoint"
         )

     override fun fromJson(reader: JsonReader): Redemption {
         reader.beginObject()
         var status: String? = null
         var responseCode: String? = null
         var redemptionStatus: String? = null
         var redemptionPoint: Int? = null
         while (reader.hasNext()){
             // selectName returns -1 for a key that is not in options and leaves that name
             // unconsumed. Both skipName and skipValue are therefore needed to move past the whole
             // pair before the next hasNext.
             when(reader.selectName(this.options)){
                 -1 -> {
                     reader.skipName()
                     reader.skipValue()
                 }
                 0 -> {
                     // A repeated key overwrites the earlier value. An explicit JSON null fails
                     // here at once, while an absent key is caught only after the loop.
                     status =
                         this.stringAdapter.fromJson(reader)

                     if (status == null){
                         throw com.squareup.moshi.internal.Util.unexpectedNull(
                             "status",
                             "status",
                             reader
                             )
                     }
                 }
                 1 -> {
                     responseCode =
                         this.stringAdapter.fromJson(reader)

                     if (responseCode == null){
                         throw com.squareup.moshi.internal.Util.unexpectedNull(
                             "responseCode",
                             "response_code",
                             reader
                             )
                     }
                 }
                 2 -> {
                     redemptionStatus =
                         this.stringAdapter.fromJson(reader)

                     if (redemptionStatus == null){
                         throw com.squareup.moshi.internal.Util.unexpectedNull(
                             "redemptionStatus",
                             "redemption_status",
                             reader
                             )
                     }
                 }
                 3 -> {
                     redemptionPoint =
                         this.intAdapter.fromJson(reader)

                     if (redemptionPoint == null){
                         throw com.squareup.moshi.internal.Util.unexpectedNull(
                             "redemptionPoint",
                             "redemption_point",
                             reader
                             )
                     }
                 }
             }
         }

         reader.endObject()
         // Missing keys are reported in declared order. For example, when both status and
         // redemption_point are absent, the error names status.
         if (status == null){
             throw com.squareup.moshi.internal.Util.missingProperty(
                 "status",
                 "status",
                 reader
                 )
         } else {
             if (responseCode == null){
                 throw com.squareup.moshi.internal.Util.missingProperty(
                     "responseCode",
                     "response_code",
                     reader
                     )
             } else {
                 if (redemptionStatus == null){
                     throw com.squareup.moshi.internal.Util.missingProperty(
                         "redemptionStatus",
                         "redemption_status",
                         reader
                         )
                 } else {
                     if (redemptionPoint == null){
                         throw com.squareup.moshi.internal.Util.missingProperty(
                             "redemptionPoint",
                             "redemption_point",
                             reader
                             )
                     } else {
                         return Redemption(
                             status = status,
                             responseCode = responseCode,
                             redemptionStatus = redemptionStatus,
                             redemptionPoint = redemptionPoint
                             )
                     }
                 }
             }
         }
     }

     override fun toJson(
         writer: JsonWriter,
         value_: Redemption?
         ) {
         // Null is refused instead of being written as JSON null. A caller that needs null output
         // wraps this adapter with nullSafe().
         if (value_ == null) {
             throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
         } else {
             writer.beginObject()
             // Keys are written with the same snake_case names that fromJson matches, so this
             // output reads back into an equal object.
             writer.name("status")
             this.stringAdapter.toJson(
                 writer,
                 value_.status
                 )
             writer.name("response_code")
             this.stringAdapter.toJson(
                 writer,
                 value_.responseCode
                 )
             writer.name("redemption_status")
             this.stringAdapter.toJson(
                 writer,
                 value_.redemptionStatus
                 )
             writer.name("redemption_point")
             this.intAdapter.toJson(
                 writer,
                 value_.redemptionPoint
                 )

             writer.endObject()
         }
     }

     override fun toString(): String {
         // Capacity 32 equals the length of the returned label: 21 characters of prefix, 10 for
         // Redemption and 1 for the closing parenthesis. The builder therefore never grows.
         val sb = StringBuilder(32)
         val builderAction: StringBuilder.() -> Unit = {
             append("GeneratedJsonAdapter(Redemption)")
         }
         return sb.apply(builderAction).toString()
     }
 }
