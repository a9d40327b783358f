/*
 * Converts InformationDetail values to and from JSON objects through Moshi. The init block builds
 * a key table and one adapter per value type, and fromJson uses a key's index in that table to
 * pick its branch; toJson reuses the same adapters. fromJson reads each known key into a local and
 * rejects JSON null for the eight required keys. It also records in a bit mask whether the
 * optional coupons key appeared. If it did, the primary constructor is called; if not, a defaults
 * constructor is found by reflection, cached in a volatile field and invoked, so the class's own
 * default for coupons applies.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

public class InformationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<InformationDetail?>() {
    private val options: JsonReader.Options

    /**
     * Shared by id, title, brand_id and content; its type is non-null, so fromJson checks each
     * result for null itself.
     */
    private val stringAdapter: JsonAdapter<String>

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime>

    private val booleanAdapter: JsonAdapter<Boolean>

    /**
     * The only adapter here whose result may be null, so a JSON null for coupons is passed on
     * rather than rejected.
     */
    private val nullableListOfInformationDetailCouponAdapter:
        JsonAdapter<List<InformationDetailCoupon>?>

    @Volatile
    private var constructorRef: Constructor<InformationDetail>? = null

    init {
        // Index order matters: index n is branch n in fromJson and also bit n of the mask, so id
        // is 0 and coupons is 8.
        val options = JsonReader.Options.of("id",
                "title",
                "brand_id",
                "content",
                "start_date",
                "end_date",
                "is_emergency",
                "latest_update_date",
                "coupons")
        this.options = options
        val emptySet = emptySet<Annotation>()
        // The last argument only labels the property in Moshi's error message if no adapter can be
        // found.
        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")
        this.stringAdapter = stringAdapter
        val localDateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet, "startDate")
        this.localDateTimeAdapter = localDateTimeAdapter
        val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet, "isEmergency")
        this.booleanAdapter = booleanAdapter
        val nullableListOfInformationDetailCouponAdapter =
          moshi.adapter<List<InformationDetailCoupon>?>(Types.newParameterizedType(List::class.java,
                InformationDetailCoupon::class.java), emptySet, "coupons")
        this.nullableListOfInformationDetailCouponAdapter =
                nullableListOfInformationDetailCouponAdapter
    }

    override fun fromJson(reader: JsonReader): InformationDetail {
        // All 32 bits start set. A set bit tells the defaults constructor to use that parameter's
        // default, so only the bit of an optional key that was read gets cleared.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var brandId: String? = null
        var content: String? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var isEmergency: Boolean? = null
        var latestUpdateDate: LocalDateTime? = null
        var coupons: List<InformationDetailCoupon>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, so extra fields
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key sent with JSON null fails here with unexpectedNull. A key that never
                    // appears fails later with missingProperty. If a key repeats, the later value
                    // wins.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    brandId = stringAdapter.fromJson(reader)
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brand_id", reader)
                    }
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                4 -> {
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "start_date", reader)
                    }
                }
                5 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "end_date", reader)
                    }
                }
                6 -> {
                    isEmergency = booleanAdapter.fromJson(reader)
                    if (isEmergency == null) {
                        throw Util.unexpectedNull("isEmergency", "is_emergency", reader)
                    }
                }
                7 -> {
                    latestUpdateDate = localDateTimeAdapter.fromJson(reader)
                    if (latestUpdateDate == null) {
                        throw Util.unexpectedNull("latestUpdateDate", "latest_update_date", reader)
                    }
                }
                8 -> {
                    coupons = nullableListOfInformationDetailCouponAdapter.fromJson(reader)
                    // coupons is parameter 8, so clearing bit 8 (0x100) turns -1 into 0xfffffeff.
                    // The bit is cleared even for JSON null, so an explicit null reaches the
                    // object instead of the default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfffffeff.toInt()) {
            // These checks raise the missing-property error and also smart-cast the locals to the
            // non-null types the constructor takes.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (brandId == null) {
                throw Util.missingProperty("brandId", "brand_id", reader)
            }
            if (content == null) {
                throw Util.missingProperty("content", "content", reader)
            }
            if (startDate == null) {
                throw Util.missingProperty("startDate", "start_date", reader)
            }
            if (endDate == null) {
                throw Util.missingProperty("endDate", "end_date", reader)
            }
            if (isEmergency == null) {
                throw Util.missingProperty("isEmergency", "is_emergency", reader)
            }
            if (latestUpdateDate == null) {
                throw Util.missingProperty("latestUpdateDate", "latest_update_date", reader)
            }
            // Arguments follow the constructor's parameter order. Swapping two of the same type,
            // such as the three dates, would still compile but would mix up the values.
            return InformationDetail(id, title, brandId, content, startDate, endDate,
                    isEmergency, latestUpdateDate, coupons)
        } else {
            // The synthetic defaults constructor fills in the parameters flagged in the mask
            val constructorRef = this.constructorRef ?: InformationDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    LocalDateTime::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                this.constructorRef = it
            }
            // Eleven slots: the nine values in parameter order, the mask at index 9 and the marker
            // at index 10. Required values still pass through ?:, so an absent required key fails
            // here before any constructor runs.
            val arguments = Array(11) {
                return@Array when (it) {
                    0 -> id ?: throw Util.missingProperty("id", "id", reader)
                    1 -> title ?: throw Util.missingProperty("title", "title", reader)
                    2 -> brandId ?: throw Util.missingProperty("brandId", "brand_id", reader)
                    3 -> content ?: throw Util.missingProperty("content", "content", reader)
                    4 -> startDate ?: throw Util.missingProperty("startDate", "start_date", reader)
                    5 -> endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
                    6 -> isEmergency ?: throw Util.missingProperty("isEmergency", "is_emergency",
                            reader)
                    7 -> latestUpdateDate ?: throw Util.missingProperty("latestUpdateDate",
                            "latest_update_date", reader)
                    8 -> coupons
                    9 -> mask0
                    // The marker slot is passed as null; it only serves to match the defaults
                    // constructor's signature.
                    10 -> null
                    else -> throw IllegalArgumentException("Unexpected index $it")
                }
            }
            // Reflection wraps any exception thrown inside the constructor in
            // InvocationTargetException.
            val instance = constructorRef.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: InformationDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in a fixed order. Required values need no check because their types
        // are non-null.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("is_emergency")
        booleanAdapter.toJson(writer, value_.isEmergency)
        writer.name("latest_update_date")
        localDateTimeAdapter.toJson(writer, value_.latestUpdateDate)
        writer.name("coupons")
        // A null list is written through the writer's null handling. With Moshi's default setting
        // of serializeNulls off, the coupons key is then left out.
        nullableListOfInformationDetailCouponAdapter.toJson(writer, value_.coupons)
        writer.endObject()
    }

    public override fun toString(): String {
        // 39 is the label's exact length: 21 characters for the prefix, 17 for InformationDetail
        // and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("InformationDetail").append(')')
        }
    }
}
