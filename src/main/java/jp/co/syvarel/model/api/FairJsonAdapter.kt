/*
 * Converts Fair to and from a JSON object with fifteen keys. Reading matches each key against the
 * options table and routes its value to an adapter chosen by field type. It holds the results in
 * locals and constructs Fair after the object closes, so key order in the input does not matter
 * and unknown keys are skipped. image_url, url, start_date and end_date must be present and
 * non-null, and every other key may be null or missing. Writing emits all fifteen keys in the
 * options order.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class FairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fair>() {
  /**
   * selectName returns a position in this list, so the list must line up with the numbered
   * branches in fromJson. For example, "ui_type" at index 8 lands in uiType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
      "url", "target", "start_date", "end_date", "order", "ui_type", "age_from",
      "age_to", "indication", "bright", "isPlatinum", "discount_rate")

  /**
   * Both string adapters come from String::class.java. The nullable and non-null variants differ
   * only in their Kotlin type, and null is rejected by the elvis throws in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val nullableInformationTargetAdapter: JsonAdapter<InformationTarget?> =
      moshi.adapter(InformationTarget::class.java, emptySet(), "target")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "startDate")

  /**
   * javaObjectType asks for the boxed type, so a JSON null reads as null instead of failing as a
   * primitive. The Boolean adapter below works the same way.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val nullableBannerUiTypeAdapter: JsonAdapter<BannerUiType?> =
      moshi.adapter(BannerUiType::class.java, emptySet(), "uiType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "indication")

  public override fun fromJson(reader: JsonReader): Fair {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var target: InformationTarget? = null
    var startDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    var order: Int? = null
    var uiType: BannerUiType? = null
    var ageFrom: Int? = null
    var ageTo: Int? = null
    var indication: Boolean? = null
    var bright: Int? = null
    var isPlatinum: Boolean? = null
    var discountRate: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = this.nullableStringAdapter.fromJson(reader)
        1 -> title = this.nullableStringAdapter.fromJson(reader)
        // A JSON null for a required key throws immediately, naming both the Kotlin property and
        // the JSON key. A repeated key simply overwrites the earlier value.
        2 -> imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url",
            reader)
        3 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        4 -> target = this.nullableInformationTargetAdapter.fromJson(reader)
        5 -> startDate = this.localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "start_date", reader)
        6 -> endDate = this.localDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endDate", "end_date", reader)
        // Optional fields accept null and stay null when absent. Fair declares no defaults, so no
        // mask or reflective constructor is needed.
        7 -> order = this.nullableIntAdapter.fromJson(reader)
        8 -> uiType = this.nullableBannerUiTypeAdapter.fromJson(reader)
        9 -> ageFrom = this.nullableIntAdapter.fromJson(reader)
        10 -> ageTo = this.nullableIntAdapter.fromJson(reader)
        11 -> indication = this.nullableBooleanAdapter.fromJson(reader)
        12 -> bright = this.nullableIntAdapter.fromJson(reader)
        13 -> isPlatinum = this.nullableBooleanAdapter.fromJson(reader)
        14 -> discountRate = this.nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Missing required fields throw here, after the whole object has been consumed, and they are
    // checked in argument order. For example, an object with only image_url and url fails on
    // start_date.
    return Fair(
        id = id,
        title = title,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        target = target,
        startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
        order = order,
        uiType = uiType,
        age_from = ageFrom,
        age_to = ageTo,
        indication = indication,
        bright = bright,
        isPlatinum = isPlatinum,
        discountRate = discountRate
    )
  }

  /**
   * Null optional fields are passed to their adapters as null, and the writer's serializeNulls
   * setting decides whether those keys appear.
   */
  public override fun toJson(writer: JsonWriter, value_: Fair?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    this.stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("target")
    this.nullableInformationTargetAdapter.toJson(writer, value_.target)
    writer.name("start_date")
    this.localDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    this.localDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("order")
    this.nullableIntAdapter.toJson(writer, value_.order)
    writer.name("ui_type")
    this.nullableBannerUiTypeAdapter.toJson(writer, value_.uiType)
    writer.name("age_from")
    this.nullableIntAdapter.toJson(writer, value_.age_from)
    writer.name("age_to")
    this.nullableIntAdapter.toJson(writer, value_.age_to)
    writer.name("indication")
    this.nullableBooleanAdapter.toJson(writer, value_.indication)
    writer.name("bright")
    this.nullableIntAdapter.toJson(writer, value_.bright)
    writer.name("isPlatinum")
    this.nullableBooleanAdapter.toJson(writer, value_.isPlatinum)
    writer.name("discount_rate")
    this.nullableIntAdapter.toJson(writer, value_.discountRate)
    writer.endObject()
  }

  /**
   * The capacity 26 is the length of the built text: 21 characters of prefix, 4 for Fair and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Fair").append(')')
    }
}
