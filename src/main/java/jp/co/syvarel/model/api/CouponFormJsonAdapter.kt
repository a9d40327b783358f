/*
 * Maps CouponForm to and from a JSON object with five keys: two strings, two date-times and a use
 * flag. Three delegate adapters are fetched from the Moshi instance once at construction, one per
 * value type. fromJson gathers values into locals while scanning and ignores unknown keys, then
 * checks all five and builds the form. toJson writes the keys back in declaration order. How
 * date-times and the flag look in JSON depends on the adapters Moshi has registered for those
 * types.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class CouponFormJsonAdapter(moshi: Moshi) : JsonAdapter<CouponForm>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId", "couponId", "releaseDate", "useFlg", "expiredDate")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * Shared by releaseDate and expiredDate, so a change to how one date is formatted changes the
     * other too.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "releaseDate")
    private val boolTypeAdapter: JsonAdapter<BoolType> =
        moshi.adapter(BoolType::class.java, emptySet(), "useFlg")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CouponForm").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponForm {
        var userId: String? = null
        var couponId: String? = null
        var releaseDate: LocalDateTime? = null
        var useFlg: BoolType? = null
        var expiredDate: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 to 4 in the order of options. A key seen twice keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> userId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader
                    )
                1 -> couponId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "couponId",
                        "couponId",
                        reader
                    )
                2 -> releaseDate =
                    localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "releaseDate",
                        "releaseDate",
                        reader
                    )
                // A null useFlg is rejected here with the key's path, so an absent key and a null
                // value fail with different errors.
                3 -> useFlg =
                    boolTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useFlg",
                        "useFlg",
                        reader
                    )
                4 -> expiredDate =
                    localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiredDate",
                        "expiredDate",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in parameter order, so when several keys are missing, the first one
        // from userId through expiredDate is the one reported.
        return CouponForm(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            couponId = couponId ?: throw Util.missingProperty("couponId", "couponId", reader),
            releaseDate = releaseDate ?: throw Util.missingProperty(
                "releaseDate",
                "releaseDate",
                reader
            ),
            useFlg = useFlg ?: throw Util.missingProperty("useFlg", "useFlg", reader),
            expiredDate = expiredDate ?: throw Util.missingProperty(
                "expiredDate",
                "expiredDate",
                reader
            )
        )
    }

    /**
     * Writes all five keys every time; no default or empty value is left out.
     */
    override fun toJson(writer: JsonWriter, value_: CouponForm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("couponId")
        stringAdapter.toJson(writer, value_.couponId)
        writer.name("releaseDate")
        localDateTimeAdapter.toJson(writer, value_.releaseDate)
        writer.name("useFlg")
        boolTypeAdapter.toJson(writer, value_.useFlg)
        writer.name("expiredDate")
        localDateTimeAdapter.toJson(writer, value_.expiredDate)
        writer.endObject()
    }
}
