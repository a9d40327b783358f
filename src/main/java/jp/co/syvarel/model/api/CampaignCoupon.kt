/*
 * CampaignCoupon holds one campaign coupon as decoded from JSON by Moshi, with each property
 * mapped to its API key through @Json, and it can be carried across Android components through a
 * Parcel. writeToParcel lays the fields out in one fixed order, and
 * CouponParcelCreator.createFromParcel reads them back in exactly that order, so the two methods
 * must always change together. Name-based types are written as their names, the category is
 * written through its own Parcelable code, the dates go through Java serialization, and nullable
 * Boolean and Int values carry a presence flag. CREATOR gives Android the creator it looks up when
 * unparceling.
 */
package jp.co.syvarel.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Moshi generates the JSON adapter for this class; LocalDateTime has no built-in Moshi adapter, so
 * the Moshi instance that decodes it must supply one.
 */
@JsonClass(generateAdapter = true)
data class CampaignCoupon(
        @Json(name = "id")                 val id: String,
        @Json(name = "type")               val type: CouponType,
        @Json(name = "display_number")     val displayNumber: String,
        @Json(name = "name")               val name: String,
        @Json(name = "stamps")             val stamps: List<CouponStamp>,
        @Json(name = "brand_id")           val brandId: String,
        @Json(name = "display_type")       val displayType: CouponDisplayType,
        @Json(name = "order")              val order: Int,
        @Json(name = "campaign_id")        val campaignId: String,
        @Json(name = "campaign_type")      val campaignType: CampaignType,
        @Json(name = "category")           val category: CouponCategory,
        @Json(name = "comment")            val comment: String,
        @Json(name = "terms_of_use")       val termsOfUse: String,
        @Json(name = "alone_use")          val aloneUse: Boolean,
        @Json(name = "start_date")         val startDate: LocalDateTime,
        @Json(name = "end_date")           val endDate: LocalDateTime,
        @Json(name = "show_type")          val showType: CouponShowType,
        @Json(name = "target_account")     val targetAccount: CouponTargetAccount,
        @Json(name = "image_url")          val imageUrl: String,
        @Json(name = "main_image_url")     val mainImageUrl: String,
        @Json(name = "main_image_thumb_url") val mainImageThumbUrl: String,
        @Json(name = "before_price")       val beforePrice: String? = null,
        @Json(name = "before_price_tax")   val beforePriceTax: String? = null,
        @Json(name = "after_price")        val afterPrice: String? = null,
        @Json(name = "after_price_tax")    val afterPriceTax: String? = null,
        @Json(name = "before_price_without_tax") val beforePriceWithoutTax: String? = null,
        @Json(name = "before_price_with_tax")    val beforePriceWithTax: String? = null,
        @Json(name = "after_price_without_tax")  val afterPriceWithoutTax: String? = null,
        @Json(name = "after_price_with_tax")     val afterPriceWithTax: String? = null,
        @Json(name = "campaign_item_id")   val campaignItemId: String? = null,
        @Json(name = "is_onetime")         val isOnetime: Boolean?,
        @Json(name = "is_usedmanagement")  val isUsedmanagement: Boolean?,
        @Json(name = "max_order_quantity") val maxOrderQuantity: String?,
        @Json(name = "channel")            val channel: String? = null,
        @Json(name = "is_app_invisible")   val is_app_invisible: Boolean? = null,
        @Json(name = "is_creditcard_only") val is_creditcard_only: Boolean? = null,
        @Json(name = "is_first_order_only") val is_first_order_only: Boolean? = null,
        @Json(name = "sku")                val sku: String? = null,
        @Json(name = "discount_rate")      val discount_rate: Int? = null,
        @Json(name = "is_tax_excluded")    val isTaxExcluded: Boolean?
) : Parcelable {

    // Rebuilds a coupon from a Parcel by reading values in the same order and encoding that
    // writeToParcel wrote them; any mismatch shifts every later read.
    class CouponParcelCreator : Parcelable.Creator<CampaignCoupon> {
        override fun createFromParcel(inSource: Parcel): CampaignCoupon {
            val id = inSource.readString()
            // The type was written as its constant name, so valueOf finds it again; `!!` holds
            // because the writer always writes a name here.
            val type = CouponType.valueOf(inSource.readString()!!)
            val displayNumber = inSource.readString()
            val name = inSource.readString()
            // The stamp count comes first; for example, a count of 2 makes the loop read exactly
            // two names and then move on to brandId.
            val stampsNum = inSource.readInt()
            val liStamps = ArrayList<CouponStamp>(stampsNum)
            for (i in 0 until stampsNum) {
                liStamps.add(CouponStamp.valueOf(inSource.readString()!!))
            }
            val brandId = inSource.readString()
            val displayType = CouponDisplayType.valueOf(inSource.readString()!!)
            val order = inSource.readInt()
            val campaignId = inSource.readString()
            val campaignType = CampaignType.valueOf(inSource.readString()!!)
            // Reads the category directly with its parcelize creator, which consumes exactly what
            // category.writeToParcel wrote inline, with no class-name header on either side.
            val category = parcelableCreator<CouponCategory>().createFromParcel(inSource)
            val comment = inSource.readString()
            val termsOfUse = inSource.readString()
            // aloneUse was written as 1 or 0, so any nonzero value reads as true.
            val aloneUse = inSource.readInt()!=0
            // Dates travel through Java serialization, so LocalDateTime has to stay Serializable for
            // this cast to succeed.
            val startDate = inSource.readSerializable() as LocalDateTime
            val endDate = inSource.readSerializable() as LocalDateTime
            val showType = CouponShowType.valueOf(inSource.readString()!!)
            val targetAccount = CouponTargetAccount.valueOf(inSource.readString()!!)
            val imageUrl = inSource.readString()
            val mainImageUrl = inSource.readString()
            val mainImageThumbUrl = inSource.readString()
            // readString returns null where writeString was given null, so these optional prices
            // need no separate presence flag.
            val beforePrice = inSource.readString()
            val beforePriceTax = inSource.readString()
            val afterPrice = inSource.readString()
            val afterPriceTax = inSource.readString()
            val beforePriceWithoutTax = inSource.readString()
            val beforePriceWithTax = inSource.readString()
            val afterPriceWithoutTax = inSource.readString()
            val afterPriceWithTax = inSource.readString()
            val campaignItemId = inSource.readString()
            // The second readInt runs only when the flag is nonzero; for example, the ints 1 then
            // 0 give false, while a single 0 gives null and leaves the next int for
            // isUsedmanagement.
            val isOnetime = if(inSource.readInt()==0) null else inSource.readInt()!=0
            val isUsedmanagement = if(inSource.readInt()==0) null else inSource.readInt()!=0
            val maxOrderQuantity = inSource.readString()
            val channel = inSource.readString()
            val isAppInvisible = if(inSource.readInt()==0) null else inSource.readInt()!=0
            val isCreditcardOnly = if(inSource.readInt()==0) null else inSource.readInt()!=0
            val isFirstOrderOnly = if(inSource.readInt()==0) null else inSource.readInt()!=0
            val sku = inSource.readString()
            // Same flag pattern, but the stored int is the discount rate itself; for example, the
            // ints 1 then 15 give 15.
            val discountRate = if(inSource.readInt()==0) null else inSource.readInt()
            val isTaxExcluded = if (inSource.readInt()==0) null else inSource.readInt()!=0

            // The `!!` casts hold because these values came from non-null properties when they
            // were written.
            return CampaignCoupon(id!!, type, displayNumber!!, name!!, liStamps, brandId!!, displayType, order, campaignId!!, campaignType,
                    category, comment!!, termsOfUse!!, aloneUse, startDate, endDate, showType, targetAccount, imageUrl!!, mainImageUrl!!, mainImageThumbUrl!!,
                    beforePrice, beforePriceTax, afterPrice, afterPriceTax, beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax,
                    afterPriceWithTax, campaignItemId, isOnetime, isUsedmanagement, maxOrderQuantity, channel, isAppInvisible, isCreditcardOnly,
                    isFirstOrderOnly, sku, discountRate, isTaxExcluded)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<CampaignCoupon?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Writes every property in the order the creator reads it; adding a property means adding a
    // matching read at the same position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(displayNumber)
        out.writeString(name)

        // The size goes before the elements so the reader knows how many names follow and can size
        // its list.
        out.writeInt(stamps.size)
        val iterStamp = stamps.iterator()

        while(iterStamp.hasNext()) {
            out.writeString((iterStamp.next() as CouponStamp).name)
        }

        out.writeString(brandId)
        out.writeString(displayType.name)
        out.writeInt(order)
        out.writeString(campaignId)
        out.writeString(campaignType.name)
        // Writes the category's fields inline instead of using writeParcelable, which matches the
        // direct createFromParcel call on the reading side.
        category.writeToParcel(out, flags)
        out.writeString(comment)
        out.writeString(termsOfUse)
        // A Boolean is stored as the int 1 or 0.
        out.writeInt(if(aloneUse) 1 else 0)
        // Both dates are written with writeSerializable, which the reader undoes with
        // readSerializable.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(showType.name)
        out.writeString(targetAccount.name)
        out.writeString(imageUrl)
        out.writeString(mainImageUrl)
        out.writeString(mainImageThumbUrl)
        // The nullable strings are written directly, because writeString already handles null.
        out.writeString(beforePrice)
        out.writeString(beforePriceTax)
        out.writeString(afterPrice)
        out.writeString(afterPriceTax)
        out.writeString(beforePriceWithoutTax)
        out.writeString(beforePriceWithTax)
        out.writeString(afterPriceWithoutTax)
        out.writeString(afterPriceWithTax)
        out.writeString(campaignItemId)

        // nullable values: a presence flag (0 or 1), then the value if present
        if (isOnetime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOnetime) 1 else 0)
        }

        if (isUsedmanagement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUsedmanagement) 1 else 0)
        }

        out.writeString(maxOrderQuantity)
        out.writeString(channel)

        // Each of the three flag fields writes a flag and then, if present, 1 or 0, which
        // createFromParcel undoes in the same order.
        if (is_app_invisible == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (is_app_invisible) 1 else 0) }

        if (is_creditcard_only == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (is_creditcard_only) 1 else 0) }

        if (is_first_order_only == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (is_first_order_only) 1 else 0) }

        out.writeString(sku)

        // The rate is stored as its raw int after the flag, not as 1 or 0.
        if (discount_rate == null) { out.writeInt(0) }
        else {
            out.writeInt(1)
            out.writeInt(discount_rate)
        }

        // The last field written must stay the last one read in createFromParcel.
        if (isTaxExcluded == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isTaxExcluded) { 1 } else { 0 })
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignCoupon> = CouponParcelCreator()
    }

}
