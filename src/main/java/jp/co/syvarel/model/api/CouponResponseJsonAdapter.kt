/*
 * Converts CouponResponse to and from JSON with Moshi. fromJson hands the "coupon" array to a
 * List<CouponProperties> adapter and the "couponResultRow" object to the VoteResponseVoteResultRow
 * adapter. It marks each key seen in a bit mask. If both keys appeared it calls the constructor
 * directly; otherwise it uses Kotlin's synthetic defaults constructor, found once by reflection
 * and cached in constructorRef. toJson always writes both keys, in the same order as the options.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coupon",
        "couponResultRow"
    )

    /**
     * Moshi needs the full parameterized type List<CouponProperties> to build an adapter that
     * turns each element into CouponProperties.
     */
    private val nullableListOfCouponPropertiesAdapter: JsonAdapter<List<CouponProperties>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponProperties::class.java),
        emptySet(), "coupon")

    private val nullableVoteResponseVoteResultRowAdapter: JsonAdapter<VoteResponseVoteResultRow> = moshi.adapter(VoteResponseVoteResultRow::class.java, emptySet(), "couponResultRow")

    /**
     * Holds the defaults constructor once it is looked up, so reflection happens at most once per
     * thread that races on the first lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CouponResponse>? = null

    override fun fromJson(reader: JsonReader): CouponResponse {
        reader.beginObject()

        var coupon: List<CouponProperties>? = null
        var couponResultRow: VoteResponseVoteResultRow? = null

        // Bit 0 stands for "coupon" and bit 1 for "couponResultRow"; a bit cleared means the key
        // was present, even if its value was null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys other than the two known ones are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coupon = nullableListOfCouponPropertiesAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    couponResultRow = nullableVoteResponseVoteResultRowAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<CouponResponse>? = constructorRef
        // Both bits cleared gives -1 with bits 0 and 1 cleared, which is -4. If only "coupon"
        // arrived, the mask is -2; bit 1 stays set and the defaults constructor gives
        // couponResultRow its default null.
        if (mask == -4) {
            // This branch is a performance optimization, it avoids reflection in the common case.
            return CouponResponse(coupon, couponResultRow)
        } else {
            if (localConstructor == null) {
                // The lookup lists the two property types, then the Int mask, then the marker
                // type, which is the signature of Kotlin's defaults constructor.
                localConstructor = CouponResponse::class.java.getDeclaredConstructor(
                    List::class.java, VoteResponseVoteResultRow::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker slot.
            return localConstructor!!.newInstance(coupon, couponResultRow, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponResponse?) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coupon")
        this.nullableListOfCouponPropertiesAdapter.toJson(writer, value_.coupon)

        writer.name("couponResultRow")
        this.nullableVoteResponseVoteResultRowAdapter.toJson(writer, value_.couponResultRow)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(CouponResponse)") }
    }
}
