/*
 * Converts Information values to and from JSON objects through Moshi. The init block builds a key
 * table and one adapter per value type, using nullable adapters for the eight optional keys.
 * fromJson picks a branch by the key's index in that table, and toJson reuses the same adapters.
 * fromJson fills twelve required locals, failing if one is JSON null or absent, and it clears one
 * mask bit for each optional key it sees. If all eight optional keys appeared, the primary
 * constructor is called; otherwise a cached, reflectively found defaults constructor receives the
 * mask and supplies the class's defaults for the keys still flagged.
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

public class InformationJsonAdapter(moshi: Moshi) : JsonAdapter<Information?>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime>

    private val couponTargetAccountAdapter: JsonAdapter<CouponTargetAccount>

    private val informationPushTargetAdapter: JsonAdapter<InformationPushTarget>

    private val informationPushTargetOptionAdapter: JsonAdapter<InformationPushTargetOption>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val informationTypeAdapter: JsonAdapter<InformationType>

    private val acousticCampaignTypeAdapter: JsonAdapter<AcousticCampaignType>

    /**
     * Shared by the four optional string keys, coupon_id, campaign_id, url and birth. Its results
     * are passed on without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableInformationTargetAdapter: JsonAdapter<InformationTarget?>

    private val nullableGenderAdapter: JsonAdapter<Gender?>

    /**
     * Looked up with Boolean's object type so that it can hold a JSON null. booleanAdapter, by
     * contrast, feeds the primitive isEmergency parameter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

    @Volatile
    private var constructorRef: Constructor<Information>? = null

    init {
        // Index n here is branch n in fromJson and also parameter n, which is bit n of the mask
        // for the optional keys 12 to 19. Inserting or reordering a key therefore shifts all
        // three. The last two keys are camel case, unlike the rest, and must match the JSON
        // exactly.
        val options = JsonReader.Options.of("id",
                "title",
                "brand_id",
                "start_date",
                "end_date",
                "target_account",
                "push_target",
                "push_target_option",
                "is_emergency",
                "type",
                "acoustic_campaign_type",
                "latest_update_date",
                "coupon_id",
                "campaign_id",
                "url",
                "target",
                "birth",
                "gender",
                "childrenFlg",
                "areaIds")
        this.options = options
        val emptySet = emptySet<Annotation>()
        // The last argument only labels the property in Moshi's lookup-error message; this one
        // adapter serves id, title and brand_id.
        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")
        this.stringAdapter = stringAdapter
        val localDateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet, "startDate")
        this.localDateTimeAdapter = localDateTimeAdapter
        val couponTargetAccountAdapter = moshi.adapter<CouponTargetAccount>(CouponTargetAccount::class.java, emptySet,
                "targetAccount")
        this.couponTargetAccountAdapter = couponTargetAccountAdapter
        val informationPushTargetAdapter = moshi.adapter<InformationPushTarget>(InformationPushTarget::class.java,
                emptySet,
                "pushTarget")
        this.informationPushTargetAdapter = informationPushTargetAdapter
        val informationPushTargetOptionAdapter =
          moshi.adapter<InformationPushTargetOption>(InformationPushTargetOption::class.java, emptySet, "pushTargetOption")
        this.informationPushTargetOptionAdapter = informationPushTargetOptionAdapter
        val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet, "isEmergency")
        this.booleanAdapter = booleanAdapter
        val informationTypeAdapter = moshi.adapter<InformationType>(InformationType::class.java, emptySet, "type")
        this.informationTypeAdapter = informationTypeAdapter
        val acousticCampaignTypeAdapter =
          moshi.adapter<AcousticCampaignType>(AcousticCampaignType::class.java, emptySet, "acousticCampaignType")
        this.acousticCampaignTypeAdapter = acousticCampaignTypeAdapter
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet,
                "couponId")
        this.nullableStringAdapter = nullableStringAdapter
        val nullableInformationTargetAdapter =
          moshi.adapter<InformationTarget?>(InformationTarget::class.java, emptySet, "target")
        this.nullableInformationTargetAdapter = nullableInformationTargetAdapter
        val nullableGenderAdapter = moshi.adapter<Gender?>(Gender::class.java, emptySet, "gender")
        this.nullableGenderAdapter = nullableGenderAdapter
        val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet,
                "childrenFlg")
        this.nullableBooleanAdapter = nullableBooleanAdapter
        val nullableListOfStringAdapter =
          moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
                String::class.java), emptySet, "areaIds")
        this.nullableListOfStringAdapter = nullableListOfStringAdapter
    }

    override fun fromJson(reader: JsonReader): Information {
        // All bits start set. Bits 12 to 19 belong to the optional keys, and each key read clears
        // its bit. Any bit left set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var brandId: String? = null
        var startDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var targetAccount: CouponTargetAccount? = null
        var pushTarget: InformationPushTarget? = null
        var pushTargetOption: InformationPushTargetOption? = null
        var isEmergency: Boolean? = null
        var type: InformationType? = null
        var acousticCampaignType: AcousticCampaignType? = null
        var latestUpdateDate: LocalDateTime? = null
        var couponId: String? = null
        var campaignId: String? = null
        var url: String? = null
        var target: InformationTarget? = null
        var birth: String? = null
        var gender: Gender? = null
        var childrenFlg: Boolean? = null
        var areaIds: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's table index, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so fields this
                    // class does not model are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // JSON null for a required key fails here with unexpectedNull. A key that is
                    // absent fails only after the object ends, with missingProperty. A repeated
                    // key simply overwrites the earlier value.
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
                    startDate = localDateTimeAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "start_date", reader)
                    }
                }
                4 -> {
                    endDate = localDateTimeAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "end_date", reader)
                    }
                }
                5 -> {
                    targetAccount = couponTargetAccountAdapter.fromJson(reader)
                    if (targetAccount == null) {
                        throw Util.unexpectedNull("targetAccount", "target_account", reader)
                    }
                }
                6 -> {
                    // A string outside InformationPushTarget's @Json names is rejected by Moshi's
                    // enum adapter itself, before this null check runs.
                    pushTarget = informationPushTargetAdapter.fromJson(reader)
                    if (pushTarget == null) {
                        throw Util.unexpectedNull("pushTarget", "push_target", reader)
                    }
                }
                7 -> {
                    pushTargetOption = informationPushTargetOptionAdapter.fromJson(reader)
                    if (pushTargetOption == null) {
                        throw Util.unexpectedNull("pushTargetOption", "push_target_option", reader)
                    }
                }
                8 -> {
                    isEmergency = booleanAdapter.fromJson(reader)
                    if (isEmergency == null) {
                        throw Util.unexpectedNull("isEmergency", "is_emergency", reader)
                    }
                }
                9 -> {
                    type = informationTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                10 -> {
                    acousticCampaignType = acousticCampaignTypeAdapter.fromJson(reader)
                    if (acousticCampaignType == null) {
                        throw Util.unexpectedNull("acousticCampaignType", "acoustic_campaign_type",
                                reader)
                    }
                }
                11 -> {
                    latestUpdateDate = localDateTimeAdapter.fromJson(reader)
                    if (latestUpdateDate == null) {
                        throw Util.unexpectedNull("latestUpdateDate", "latest_update_date", reader)
                    }
                }
                12 -> {
                    couponId = nullableStringAdapter.fromJson(reader)
                    // coupon_id is parameter 12, so 0xffffefff clears bit 12 (0x1000). The bit is
                    // cleared even for JSON null, so an explicit null is kept instead of the class
                    // default.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    target = nullableInformationTargetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    birth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    gender = nullableGenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    childrenFlg = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    areaIds = nullableListOfStringAdapter.fromJson(reader)
                    // areaIds is parameter 19; 0xfff7ffff clears bit 19 (0x80000), the highest
                    // optional bit.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfff00fff.toInt()) {
            // 0xfff00fff is -1 with bits 12 to 19 cleared, so this branch is reached only when all
            // eight optional keys appeared, each with a value or JSON null. The checks below give
            // missingProperty and smart-cast the locals for the call.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (brandId == null) {
                throw Util.missingProperty("brandId", "brand_id", reader)
            }
            if (startDate == null) {
                throw Util.missingProperty("startDate", "start_date", reader)
            }
            if (endDate == null) {
                throw Util.missingProperty("endDate", "end_date", reader)
            }
            if (targetAccount == null) {
                throw Util.missingProperty("targetAccount", "target_account", reader)
            }
            if (pushTarget == null) {
                throw Util.missingProperty("pushTarget", "push_target", reader)
            }
            if (pushTargetOption == null) {
                throw Util.missingProperty("pushTargetOption", "push_target_option", reader)
            }
            if (isEmergency == null) {
                throw Util.missingProperty("isEmergency", "is_emergency", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (acousticCampaignType == null) {
                throw Util.missingProperty("acousticCampaignType", "acoustic_campaign_type",
                        reader)
            }
            if (latestUpdateDate == null) {
                throw Util.missingProperty("latestUpdateDate", "latest_update_date", reader)
            }
            // Arguments must follow the constructor's parameter order. Several neighbours share a
            // type, such as the five String slots from couponId to birth, so a swap would still
            // compile.
            return Information(id, title, brandId, startDate, endDate, targetAccount, pushTarget,
                    pushTargetOption, isEmergency, type, acousticCampaignType, latestUpdateDate,
                    couponId, campaignId, url, target, birth, gender, childrenFlg, areaIds)
        } else {
            // The synthetic defaults constructor fills in the parameters flagged in the mask
            val constructorRef = this.constructorRef ?: Information::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    CouponTargetAccount::class.java,
                    InformationPushTarget::class.java,
                    InformationPushTargetOption::class.java,
                    Boolean::class.javaPrimitiveType,
                    InformationType::class.java,
                    AcousticCampaignType::class.java,
                    LocalDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    InformationTarget::class.java,
                    String::class.java,
                    Gender::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                // Caching here means getDeclaredConstructor runs once per adapter instead of on
                // every parse that lacks an optional key.
                this.constructorRef = it
            }
            // Twenty-two slots: twenty values in parameter order, the mask at 20 and the marker at
            // 21. For example, if only coupon_id and url were sent, mask0 is 0xffffafff. Bits 13
            // and 15 to 19 stay set, so campaignId, target, birth, gender, childrenFlg and areaIds
            // take their declared defaults.
            val arguments = Array(22) {
                return@Array when (it) {
                    // Required values still go through ?: on this path, so an absent required key
                    // fails with missingProperty while the array is built, before any constructor
                    // runs.
                    0 -> id ?: throw Util.missingProperty("id", "id", reader)
                    1 -> title ?: throw Util.missingProperty("title", "title", reader)
                    2 -> brandId ?: throw Util.missingProperty("brandId", "brand_id", reader)
                    3 -> startDate ?: throw Util.missingProperty("startDate", "start_date", reader)
                    4 -> endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
                    5 -> targetAccount ?: throw Util.missingProperty("targetAccount",
                            "target_account", reader)
                    6 -> pushTarget ?: throw Util.missingProperty("pushTarget", "push_target",
                            reader)
                    7 -> pushTargetOption ?: throw
                            Util.missingProperty("pushTargetOption", "push_target_option", reader)
                    8 -> isEmergency ?: throw Util.missingProperty("isEmergency", "is_emergency",
                            reader)
                    9 -> type ?: throw Util.missingProperty("type", "type", reader)
                    10 -> acousticCampaignType ?: throw Util.missingProperty("acousticCampaignType",
                            "acoustic_campaign_type", reader)
                    11 -> latestUpdateDate ?: throw Util.missingProperty("latestUpdateDate",
                            "latest_update_date", reader)
                    // Optional values go in exactly as read, including null. Whether a null slot
                    // is used or replaced by a default depends only on its mask bit.
                    12 -> couponId
                    13 -> campaignId
                    14 -> url
                    15 -> target
                    16 -> birth
                    17 -> gender
                    18 -> childrenFlg
                    19 -> areaIds
                    20 -> mask0
                    // The marker is passed as null; it exists only to match the defaults
                    // constructor's signature.
                    21 -> null
                    else -> throw IllegalArgumentException("Unexpected index $it")
                }
            }
            // Reflection wraps any exception thrown inside the constructor in
            // InvocationTargetException.
            val instance = constructorRef.newInstance(*arguments)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Information?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twenty keys are written, in constructor order. Required values need no check because
        // their types are non-null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("brand_id")
        stringAdapter.toJson(writer, value_.brandId)
        writer.name("start_date")
        localDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        localDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("target_account")
        couponTargetAccountAdapter.toJson(writer, value_.targetAccount)
        writer.name("push_target")
        informationPushTargetAdapter.toJson(writer, value_.pushTarget)
        writer.name("push_target_option")
        informationPushTargetOptionAdapter.toJson(writer, value_.pushTargetOption)
        writer.name("is_emergency")
        booleanAdapter.toJson(writer, value_.isEmergency)
        writer.name("type")
        informationTypeAdapter.toJson(writer, value_.type)
        writer.name("acoustic_campaign_type")
        acousticCampaignTypeAdapter.toJson(writer, value_.acousticCampaignType)
        writer.name("latest_update_date")
        localDateTimeAdapter.toJson(writer, value_.latestUpdateDate)
        writer.name("coupon_id")
        // An optional value that is null goes through the writer's null handling. With Moshi's
        // default setting of serializeNulls off, that key is left out of the output.
        nullableStringAdapter.toJson(writer, value_.couponId)
        writer.name("campaign_id")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("target")
        nullableInformationTargetAdapter.toJson(writer, value_.target)
        writer.name("birth")
        nullableStringAdapter.toJson(writer, value_.birth)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)
        writer.name("childrenFlg")
        // These two keys are written in the same camel case that fromJson expects, so this adapter
        // can read its own output back.
        nullableBooleanAdapter.toJson(writer, value_.childrenFlg)
        writer.name("areaIds")
        nullableListOfStringAdapter.toJson(writer, value_.areaIds)
        writer.endObject()
    }

    public override fun toString(): String {
        // 33 is the label's exact length: 21 for the prefix, 11 for Information and 1 for the
        // closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Information").append(')')
        }
    }
}
