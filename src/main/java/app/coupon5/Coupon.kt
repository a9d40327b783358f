/*
 * Models coupons as one sealed Coupon type whose eight Parcelable kinds each store a common set of
 * name, price, date, enum and flag fields in their constructors, plus, in some kinds, a few fields
 * of their own. Each kind answers Coupon's abstract properties by returning one of its own fields.
 * Coupon's concrete display getters mostly pass those answers on under other names, and use a type
 * check for the name and for the tax-included price, so display code can treat any kind alike
 * through Coupon. Seven kinds write and read their Parcel by hand, field by field: nullable
 * Booleans, Ints and enums go out as a presence int before the value, and everything else goes out
 * in a fixed order that the reader must copy exactly; FirstTimeCoupon2 gets its parcel code from
 * the Parcelize plugin. Five kinds also spell out equals, hashCode and toString over every stored
 * field, while the rest keep what the data class generates (CouponDetail2 overrides only
 * toString).
 */
package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CampaignType
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.CouponWeatherTimePeriod
import jp.co.syvarel.model.api.CouponWeatherType
import jp.co.syvarel.model.api.OnedayRarity
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import org.threeten.bp.LocalDateTime

// クーポンのモデルクラス群
/**
 * Declares only abstract properties with no behaviour or defaults, so every subclass must supply
 * all of them.
 *
 * Being sealed, every subclass is known at compile time, so a `when` over a Coupon can be
 * exhaustive without an else branch. Every kind is Parcelable, so a coupon travels in an Intent or
 * Bundle as a Coupon.
 */
sealed class Coupon : Parcelable {
  /**
   * Every kind except NormalCoupon2 answers this by returning its afterPriceWithTax field, and
   * NormalCoupon2 stores it as its first constructor field. The private afterTaxPrice getter below
   * returns afterPriceWithTax for NormalCoupon2 and couponId for all other kinds. Since that
   * couponId is itself afterPriceWithTax, taxPrice, priceText and priceLabel all come out as
   * afterPriceWithTax whatever the kind; for example, a CouponGroup whose afterPriceWithTax is
   * "1,080" gives "1,080" from all three.
   */
  abstract val couponId: String?
  abstract val title: String
  /**
   * Every kind returns its termsOfUse field here. The title declared just above returns imageUrl
   * in every kind, so title and imageUrl always hold the same string.
   */
  abstract val subtitle: String
  /**
   * Every kind returns its comment field, and Coupon's notice getter passes it on unchanged, so
   * notice, body and comment are one value.
   */
  abstract val body: String
  /**
   * Every kind returns displayNumber here, and Coupon's number getter returns this footer, so the
   * number a ticket shows is the displayNumber that each hand-written parcel writes second.
   */
  abstract val footer: String
  /**
   * Stored directly as a constructor field in every kind; title is derived from it rather than
   * stored, so changing this value changes title too.
   */
  abstract val imageUrl: String
  /**
   * Every kind returns beforePriceWithTax here, and Coupon's beforeDiscountPrice returns this url,
   * so the struck-through price comes from that field; a null beforePriceWithTax stays null all
   * the way through.
   */
  abstract val url: String?
  abstract val note: String
  /**
   * Every kind returns afterPriceWithoutTax, and Coupon's price getter returns this label, so
   * price is the tax-excluded after-discount field, while taxPrice is the tax-included one.
   */
  abstract val label: String?
  abstract val priority: Int?
  abstract val order: Int
  /**
   * Every kind returns its aloneUse flag, a plain Boolean that travels in the hand-written parcels
   * as 1 or 0 with no presence int.
   */
  abstract val isEnabled: Boolean
  /**
   * Every hand-written parcel hands this field to CouponCategory.writeToParcel and reads it back
   * through parcelableCreator<CouponCategory>(), which looks up that class's CREATOR.
   * CouponCategory's own write and read must consume the same data, or every field after it is
   * read out of place.
   */
  abstract val category: CouponCategory
  /**
   * Parcelled as the enum constant's name and restored with CouponShowType.valueOf, which throws
   * IllegalArgumentException for a name that is no longer a constant.
   */
  abstract val showType: CouponShowType
  /**
   * Parcelled by name like showType; in every hand-written parcel it directly follows
   * maxOrderQuantity.
   */
  abstract val type: CouponType
  /**
   * Every kind returns its channel field here; CouponDetail keeps it as channel2, so code that
   * reads the field directly must use that name for that kind.
   */
  abstract val keyword: String?
  abstract val validPeriod: LocalDateTime
  /**
   * Every kind returns maxProduct, a nullable Int that the hand-written parcels store as a
   * presence int and, when present, the value.
   */
  abstract val issueLimit: Int?
  abstract val isRepeatable: Boolean
  /**
   * Every kind returns maxOrderQuantity, which is a nullable String rather than a number, so it is
   * parcelled with writeString and needs no presence flag.
   */
  abstract val code: String?
  abstract val targetAccount: CouponTargetAccount
  /**
   * Every kind returns isOnetime. null, false and true stay distinct through a parcel, because
   * they are written as 0, as 1 then 0, and as 1 then 1.
   */
  abstract val newFlag: Boolean?
  abstract val imageKey: String?
  abstract val pinnedFlag: Boolean?
  abstract val stamps: List<CouponStamp>
  /**
   * Every kind returns endDate here, and FirstTimeCoupon2's endDate2 returns the same field, so
   * for that kind schedule and endDate2 give the same value.
   */
  abstract val schedule: LocalDateTime
  /**
   * Most kinds return their discount-rate field (discountRate2, discount_rate or discountRate).
   * NormalCoupon2 stores discountAmount itself and writes it into the slot of its parcel where the
   * others write their rate.
   */
  abstract val discountAmount: Int?
  abstract val description: String
  /**
   * Every kind returns its id, except NormalCoupon2, which has no id field and returns couponId.
   * The display name comes from Coupon's nameText, a when over all eight kinds that returns each
   * kind's name. Because Coupon is sealed and the when is used as a value, a new kind without a
   * branch there fails to compile.
   */
  abstract val summary: String
  /**
   * Every kind returns its app-invisible flag (isAppInvisible2, is_app_invisible or
   * isAppInvisible); Coupon's displayDisabled returns this value, keeping null as null.
   */
  abstract val visibleFlag: Boolean?
  abstract val displayType: CouponDisplayType
  /**
   * Every kind returns its first-order-only flag here, which is what Coupon's isSuspended reports.
   * In the next two members, limitedFlag returns the credit-card-only flag, read by both
   * isLimitReached and useDisabled. isUsable is the one member whose answer depends on the kind:
   * true for CouponDetails, CouponCampaign and FirstTimeCoupon2, false for CouponDetail,
   * CouponDetail2 and CouponGroup, and isSpecial for NormalCoupon2 and Segment.
   */
  abstract val expiredFlag: Boolean?
  abstract val limitedFlag: Boolean?
  abstract val isUsable: Boolean

  /** The coupon number the ticket shows (its display number). */
  val number: String
    get() = footer

  /** The price the coupon card shows (the after-discount price without tax, its label). */
  val price: String?
    get() = label

  /**
   * The after-discount price with tax: [couponId] in every kind but [NormalCoupon2], whose
   * couponId is its id.
   */
  private val afterTaxPrice: String?
    get() = if (this is NormalCoupon2) afterPriceWithTax else couponId

  /** The after-discount price with tax, as the coupon card's tax line shows it. */
  val taxPrice: String?
    get() = afterTaxPrice

  /** The tax-included price as text; a range such as "500~800" when the price varies. */
  val priceText: String?
    get() = afterTaxPrice

  /** Whether the coupon's limit is reached (its limited flag). */
  val isLimitReached: Boolean?
    get() = limitedFlag

  /** Whether the coupon is suspended (its expired flag). */
  val isSuspended: Boolean?
    get() = expiredFlag

  /**
   * A coupon whose expiry is counted in days (the account's age for a first-time coupon) as well
   * as by its end date.
   */
  interface PeriodCoupon {
    /**
     * Implemented only by FirstTimeCoupon2, which takes it as a constructor field between type and
     * channel; as a primary constructor property, it is part of that kind's generated parcel and
     * data class equality.
     */
    val firsttimeDays: Int
    /**
     * FirstTimeCoupon2 returns its endDate here, the same value its schedule gives.
     */
    val endDate2: LocalDateTime
  }

  /**
   * A coupon whose end date the app works out itself, so the detail screen shows that date
   * instead of looking up a coupon period.
   */
  interface FixedTerm

  /** A coupon given for an area (a geo coupon); the detail screen puts the area's name in front. */
  interface Geo {
    /**
     * CouponDetail2, the only Geo kind, returns its storeName, a non-null field that its parcel
     * writes right after type and reads back with !!.
     */
    val areaName: String
  }

  // The names the coupon detail binding reads, from the shared getters or each kind's own fields.

  /** The coupon's name. */
  val nameText: String
    get() = when (this) {
      is CouponDetail -> name
      is CouponDetails -> name
      is CouponCampaign -> name
      is CouponDetail2 -> name
      is CouponGroup -> name
      is NormalCoupon2 -> name
      is Segment -> name
      is FirstTimeCoupon2 -> name
    }

  /** The before-discount price with tax, shown struck through beside the price. */
  val beforeDiscountPrice: String?
    get() = url

  /** Whether the prices are shown without tax. */
  val taxType: Boolean
    get() = isRepeatable

  /** The tax-included price as text; a range such as "500~800" when the price varies. */
  val priceLabel: String?
    get() = afterTaxPrice

  /** Whether the coupon is not to be shown in the app (its app-invisible flag). */
  val displayDisabled: Boolean?
    get() = visibleFlag

  /** Whether the coupon can't be used by showing it (a credit-card-only coupon). */
  val useDisabled: Boolean?
    get() = limitedFlag

  /** The coupon's notes (its comment). */
  val notice: String
    get() = body

    // The coupon kinds follow. CouponDetail (an area coupon) supplies every member it overrides
    // from one of its own constructor fields.
    data class CouponDetail(
        val id: String,
        val displayNumber: String,
        val name: String,
        override val stamps: List<CouponStamp>,
        val brandId: String,
        override val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        val comment: String,
        val termsOfUse: String,
        val aloneUse: Boolean,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        val afterPrice: String?,
        val afterPriceTax: String?,
        val beforePriceWithoutTax: String?,
        val beforePriceWithTax: String?,
        val afterPriceWithoutTax: String?,
        val afterPriceWithTax: String?,
        val discountPrice: String?,
        val isAppPaymentInvisible: Boolean?,
        val isOnetime: Boolean?,
        val isUsedmanagement: Boolean?,
        val maxOrderQuantity: String?,
        override val type: CouponType,
        val weatherType: CouponWeatherType?,
        val weatherTimePeriod: CouponWeatherTimePeriod?,
        val areaIds: List<String>?,
        val storeIds: List<String>?,
        val channel2: String?, // written as "channel" in toString
        val isAppInvisible2: Boolean?,
        val isCreditcardOnly2: Boolean?,
        val isFirstOrderOnly2: Boolean?,
        val sku: String?,
        val discountRate2: Int?,
        val maxProduct: Int?,
        val nextAvailableDays2: Int?,
        val isTaxExcluded2: Boolean,
    ) : Coupon(), Parcelable {

        // The overrides from here to isUsable map Coupon's shared names onto this kind's fields,
        // using the same mapping as the other kinds. summary gives the id, which is the first
        // string writeToParcel writes and the first one createFromParcel reads.
        override val summary: String
            get() = id

        // Tax-excluded after-discount price, which Coupon.price returns for a CouponDetail.
        override val label: String?
            get() = afterPriceWithoutTax

        // Uses channel2, the suffixed name this kind gives its channel field, where the other
        // kinds use channel.
        override val keyword: String?
            get() = channel2

        // Gives mainImageUrl; mainImageThumbUrl has no shared getter and is reachable only through
        // the field itself.
        override val description: String
            get() = mainImageUrl

        // The end date, returned as Coupon's schedule; on the way back from a parcel it is rebuilt
        // through Java serialization.
        override val schedule: LocalDateTime
            get() = endDate

        // Returns discountPrice, which writeToParcel places straight after afterPriceWithTax.
        override val imageKey: String?
            get() = discountPrice

        // Returns maxOrderQuantity, the nullable String written just before the type name.
        override val code: String?
            get() = maxOrderQuantity

        // Returns beforePriceWithTax, which Coupon.beforeDiscountPrice exposes as the
        // struck-through price.
        override val url: String?
            get() = beforePriceWithTax

        // title and imageUrl are the same string for this kind.
        override val title: String
            get() = imageUrl

        override val subtitle: String
            get() = termsOfUse

        override val body: String
            get() = comment

        // footer is displayNumber, so Coupon.number on a CouponDetail gives displayNumber.
        override val footer: String
            get() = displayNumber

        override val note: String
            get() = brandId

        // expiredFlag returns isFirstOrderOnly2, so Coupon.isSuspended on a CouponDetail is that
        // flag, null included.
        override val expiredFlag: Boolean?
            get() = isFirstOrderOnly2

        // limitedFlag returns isCreditcardOnly2; both isLimitReached and useDisabled read it.
        override val limitedFlag: Boolean?
            get() = isCreditcardOnly2

        // visibleFlag returns isAppInvisible2, which Coupon.displayDisabled passes through.
        override val visibleFlag: Boolean?
            get() = isAppInvisible2

        // pinnedFlag returns isUsedmanagement, a nullable flag parcelled with a presence int.
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement

        override val newFlag: Boolean?
            get() = isOnetime

        // issueLimit returns maxProduct, null when the parcel's presence int was 0.
        override val issueLimit: Int?
            get() = maxProduct

        // discountAmount returns discountRate2, null when the parcel's presence int was 0.
        override val discountAmount: Int?
            get() = discountRate2

        // isRepeatable returns isTaxExcluded2, so Coupon.taxType on a CouponDetail reports that
        // flag.
        override val isRepeatable: Boolean
            get() = isTaxExcluded2

        // priority returns nextAvailableDays2.
        override val priority: Int?
            get() = nextAvailableDays2

        // validPeriod returns startDate, paired with schedule returning endDate.
        override val validPeriod: LocalDateTime
            get() = startDate

        // A getter only this kind has; it returns name, the same value nameText gives for a
        // CouponDetail.
        val couponName: String
            get() = name

        // isEnabled returns aloneUse.
        override val isEnabled: Boolean
            get() = aloneUse

        // couponId returns afterPriceWithTax, which is also what taxPrice, priceText and
        // priceLabel give for this kind.
        override val couponId: String?
            get() = afterPriceWithTax

        // Fixed false for every CouponDetail, whatever its flags say.
        override val isUsable: Boolean
            get() = false

        // Prints under the label Area rather than the class name, and shows the suffixed fields
        // under other keys: channel2 as channel, isAppInvisible2 as is_app_invisible,
        // discountRate2 as discount_rate, nextAvailableDays2 as nextAvailableDays and so on. A log
        // line therefore has to be matched to fields through this mapping. Every constructor field
        // appears once, in declaration order.
        override fun toString(): String {
            return "Area(id=${id}, displayNumber=${displayNumber}, name=${name}, stamps=${stamps}, " +
                    "brandId=${brandId}, displayType=${displayType}, order=${order}, category=${category}, " +
                    "comment=${comment}, termsOfUse=${termsOfUse}, aloneUse=${aloneUse}, " +
                    "startDate=${startDate}, endDate=${endDate}, showType=${showType}, " +
                    "targetAccount=${targetAccount}, imageUrl=${imageUrl}, mainImageUrl=${mainImageUrl}, " +
                    "mainImageThumbUrl=${mainImageThumbUrl}, " +
                    "beforePrice=${beforePrice}, beforePriceTax=${beforePriceTax}, " +
                    "afterPrice=${afterPrice}, afterPriceTax=${afterPriceTax}, " +
                    "beforePriceWithoutTax=${beforePriceWithoutTax}, beforePriceWithTax=${beforePriceWithTax}, " +
                    "afterPriceWithoutTax=${afterPriceWithoutTax}, afterPriceWithTax=${afterPriceWithTax}, " +
                    "discountPrice=${discountPrice}, " +
                    "isAppPaymentInvisible=${isAppPaymentInvisible}, " +
                    "isOnetime=${isOnetime}, isUsedmanagement=${isUsedmanagement}, " +
                    "maxOrderQuantity=${maxOrderQuantity}, " +
                    "type=${type}, weatherType=$weatherType, weatherTimePeriod=$weatherTimePeriod, " +
                    "areaIds=$areaIds, storeIds=$storeIds, " +
                    "channel=${channel2}, is_app_invisible=${isAppInvisible2}, is_creditcard_only=${isCreditcardOnly2}, " +
                    "is_first_order_only=${isFirstOrderOnly2}, sku=${sku}, " +
                    "discount_rate=${discountRate2}, maxProduct=${maxProduct}, " +
                    "nextAvailableDays=${nextAvailableDays2}, isTaxExcluded=${isTaxExcluded2})"
        }

        // Compares every constructor field and returns false at the first difference. Lists such
        // as stamps, areaIds and storeIds compare by content through List equality, while a null
        // areaIds is unequal to an empty one.
        override fun equals(other: Any?): Boolean {
            // The same instance skips all field checks.
            if (this === other) return true
            // Any other kind is unequal even when all its shared fields match, because this type
            // test fails before any field is compared.
            if (other !is CouponDetail) return false
            // Fields are compared in constructor order, and hashCode below folds the same fields,
            // so equal coupons also hash equal.
            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            // List equality is order-sensitive, so two stamp lists holding the same stamps in a
            // different order are unequal.
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (weatherType != other.weatherType) return false
            if (weatherTimePeriod != other.weatherTimePeriod) return false
            // areaIds and storeIds take part in equality, so two coupons that differ only in their
            // area or store lists are unequal.
            if (areaIds != other.areaIds) return false
            if (storeIds != other.storeIds) return false
            if (channel2 != other.channel2) return false
            if (isAppInvisible2 != other.isAppInvisible2) return false
            if (isCreditcardOnly2 != other.isCreditcardOnly2) return false
            if (isFirstOrderOnly2 != other.isFirstOrderOnly2) return false
            if (sku != other.sku) return false
            if (discountRate2 != other.discountRate2) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays2 != other.nextAvailableDays2) return false
            if (isTaxExcluded2 != other.isTaxExcluded2) return false
            return true
        }

        // Folds every field with the usual 31-multiplier scheme: each step multiplies the running
        // result by 31 and adds the next field's hash. With id "a" (hash 97) and displayNumber "b"
        // (hash 98), the result after two steps is 31 × 97 + 98 = 3105. Int arithmetic wraps on
        // overflow, so large or negative results are normal.
        override fun hashCode(): Int {
            var result: Int = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            // order.hashCode() is the Int itself, so an order of 5 adds 5.
            result = 31 * result + order.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // A plain Boolean adds 1 or 0 here. The nullable flags below use Boolean.hashCode,
            // which is 1231 for true and 1237 for false, with 0 for null.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            // A null value adds 0 through the elvis, and a present one adds its string hash.
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            // For isAppPaymentInvisible, null adds 0, true 1231 and false 1237, so all three
            // states hash apart.
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            result = 31 * result + (weatherType?.hashCode() ?: 0)
            result = 31 * result + (weatherTimePeriod?.hashCode() ?: 0)
            // A list's hash depends on its element order, matching the order-sensitive equality
            // above.
            result = 31 * result + (areaIds?.hashCode() ?: 0)
            result = 31 * result + (storeIds?.hashCode() ?: 0)
            // channel2 is hashed like any nullable string, adding 0 when absent.
            result = 31 * result + (channel2?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible2?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly2?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly2?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discountRate2?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays2?.hashCode() ?: 0)
            result = 31 * result + (if (isTaxExcluded2) 1 else 0)
            return result
        }

        // @JvmField turns CREATOR into a public static field of CouponDetail itself, which is
        // where the Parcel framework looks it up by reflection when unparcelling; without it, the
        // property would be reachable only through the companion.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponDetail> =
                object : Parcelable.Creator<CouponDetail> {
                    // Reads the fields in exactly the order writeToParcel wrote them. Each let
                    // takes one read and names its result, so a field's nesting depth is its
                    // position; moving a read here or a write there without moving its partner
                    // shifts every later field.
                    override fun createFromParcel(source: Parcel): CouponDetail {
                        // Non-null strings are forced with !!, so a null where a value was
                        // expected throws NullPointerException instead of yielding a coupon with
                        // missing data.
                        return source.readString()!!.let { id ->
                            source.readString()!!.let { displayNumber ->
                                source.readString()!!.let { name ->
                                    mutableListOf<CouponStamp>().let {
                                        // The range's upper bound is read once, as the stamp count
                                        // writeToParcel wrote; each pass then reads one enum name,
                                        // and a count of 0 or below gives an empty range and an
                                        // empty list.
                                        for (i in 0 until source.readInt()) {
                                            // valueOf throws IllegalArgumentException for a name
                                            // that matches no CouponStamp constant.
                                            it.add(CouponStamp.valueOf(source.readString()!!))
                                        }
                                        // From here on, the stamp list stays in scope as the
                                        // unnamed it of the enclosing let. Every later lambda that
                                        // stays open names its parameter, and the small when
                                        // lambdas that use their own it close before the next
                                        // read, so stamps = it at the bottom still refers to this
                                        // list.
                                        source.readString()!!.let { brandId ->
                                            CouponDisplayType.valueOf(source.readString()!!).let { displayType ->
                                                source.readInt().let { order ->
                                                    parcelableCreator<CouponCategory>().createFromParcel(source).let { category ->
                                                        source.readString()!!.let { comment ->
                                                            source.readString()!!.let { termsOfUse ->
                                                                (source.readInt() != 0).let { aloneUse ->
                                                                    (source.readSerializable() as LocalDateTime).let { startDate ->
                                                                        (source.readSerializable() as LocalDateTime).let { endDate ->
                                                                            CouponShowType.valueOf(source.readString()!!).let { showType ->
                                                                                CouponTargetAccount.valueOf(source.readString()!!).let { targetAccount ->
                                                                                    source.readString()!!.let { imageUrl ->
                                                                                        source.readString()!!.let { mainImageUrl ->
                                                                                            source.readString()!!.let { mainImageThumbUrl ->
                                                                                                source.readString().let { beforePrice ->
                                                                                                    source.readString().let { beforePriceTax ->
                                                                                                        source.readString().let { afterPrice ->
                                                                                                            source.readString().let { afterPriceTax ->
                                                                                                                source.readString().let { beforePriceWithoutTax ->
                                                                                                                    source.readString().let { beforePriceWithTax ->
                                                                                                                        source.readString().let { afterPriceWithoutTax ->
                                                                                                                            source.readString().let { afterPriceWithTax ->
                                                                                                                                source.readString().let { discountPrice ->
                                                                                                                                    source.readInt().let {
                                                                                                                                        // Reads the presence int first: 0 means null and no
                                                                                                                                        // further read; anything else reads the value int,
                                                                                                                                        // where 0 is false and any other number true. For
                                                                                                                                        // example, 1 then 0 restores false, and a lone 0
                                                                                                                                        // restores null.
                                                                                                                                        when (it) {
                                                                                                                                            0 -> null
                                                                                                                                            else -> source.readInt() != 0
                                                                                                                                        }
                                                                                                                                    }.let { isAppPaymentInvisible ->
                                                                                                                                        source.readInt().let {
                                                                                                                                            // Same presence scheme for isOnetime.
                                                                                                                                            when (it) {
                                                                                                                                                0 -> null
                                                                                                                                                else -> source.readInt() != 0
                                                                                                                                            }
                                                                                                                                        }.let { isOnetime ->
                                                                                                                                            source.readInt().let {
                                                                                                                                                // Same for isUsedmanagement; maxOrderQuantity and
                                                                                                                                                // the type name follow, as in writeToParcel.
                                                                                                                                                when (it) {
                                                                                                                                                    0 -> null
                                                                                                                                                    else -> source.readInt() != 0
                                                                                                                                                }
                                                                                                                                            }.let { isUsedmanagement ->
                                                                                                                                                source.readString().let { maxOrderQuantity ->
                                                                                                                                                    CouponType.valueOf(source.readString()!!).let { type ->
                                                                                                                                                        source.readInt().let {
                                                                                                                                                            // The enum name is read only when the presence int
                                                                                                                                                            // is non-zero, so a null weatherType consumes one
                                                                                                                                                            // int while a present one consumes an int and a
                                                                                                                                                            // string.
                                                                                                                                                            when (it) {
                                                                                                                                                                0 -> null
                                                                                                                                                                else -> CouponWeatherType.valueOf(source.readString()!!)
                                                                                                                                                            }
                                                                                                                                                        }.let { weatherType ->
                                                                                                                                                            source.readInt().let {
                                                                                                                                                                // weatherTimePeriod follows the same pattern, and
                                                                                                                                                                // then come the two id lists, which
                                                                                                                                                                // createStringArrayList returns as null when
                                                                                                                                                                // writeStringList was given null.
                                                                                                                                                                when (it) {
                                                                                                                                                                    0 -> null
                                                                                                                                                                    else -> CouponWeatherTimePeriod.valueOf(source.readString()!!)
                                                                                                                                                                }
                                                                                                                                                            }.let { weatherTimePeriod ->
                                                                                                                                                                source.createStringArrayList().let { areaIds ->
                                                                                                                                                                    source.createStringArrayList().let { storeIds ->
                                                                                                                                                                        source.readString().let { channel2 ->
                                                                                                                                                                            source.readInt().let {
                                                                                                                                                                                // The three flags are read back in the order they
                                                                                                                                                                                // were written: app-invisible, credit-card-only,
                                                                                                                                                                                // first-order-only.
                                                                                                                                                                                when (it) {
                                                                                                                                                                                    0 -> null
                                                                                                                                                                                    else -> source.readInt() != 0
                                                                                                                                                                                }
                                                                                                                                                                            }.let { isAppInvisible2 ->
                                                                                                                                                                                source.readInt().let {
                                                                                                                                                                                    when (it) {
                                                                                                                                                                                        0 -> null
                                                                                                                                                                                        else -> source.readInt() != 0
                                                                                                                                                                                    }
                                                                                                                                                                                }.let { isCreditcardOnly2 ->
                                                                                                                                                                                    source.readInt().let {
                                                                                                                                                                                        when (it) {
                                                                                                                                                                                            0 -> null
                                                                                                                                                                                            else -> source.readInt() != 0
                                                                                                                                                                                        }
                                                                                                                                                                                    }.let { isFirstOrderOnly2 ->
                                                                                                                                                                                        source.readString().let { sku ->
                                                                                                                                                                                            source.readInt().let {
                                                                                                                                                                                                // Nullable Ints use the same scheme, so a present 0
                                                                                                                                                                                                // (1 then 0) stays 0 and is kept apart from null (a
                                                                                                                                                                                                // single 0).
                                                                                                                                                                                                when (it) {
                                                                                                                                                                                                    0 -> null
                                                                                                                                                                                                    else -> source.readInt()
                                                                                                                                                                                                }
                                                                                                                                                                                            }.let { discountRate2 ->
                                                                                                                                                                                                source.readInt().let {
                                                                                                                                                                                                    // maxProduct, same scheme.
                                                                                                                                                                                                    when (it) {
                                                                                                                                                                                                        0 -> null
                                                                                                                                                                                                        else -> source.readInt()
                                                                                                                                                                                                    }
                                                                                                                                                                                                }.let { maxProduct ->
                                                                                                                                                                                                    source.readInt().let {
                                                                                                                                                                                                        // nextAvailableDays2 is the last nullable field
                                                                                                                                                                                                        // before the plain isTaxExcluded2 int.
                                                                                                                                                                                                        when (it) {
                                                                                                                                                                                                            0 -> null
                                                                                                                                                                                                            else -> source.readInt()
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }.let { nextAvailableDays2 ->
                                                                                                                                                                                                        (source.readInt() != 0
                                                                                                                                                                                                                ).let { isTaxExcluded2 ->
                                                                                                                                                                                                            CouponDetail(
                                                                                                                                                                                                                id = id,
                                                                                                                                                                                                                displayNumber = displayNumber,
                                                                                                                                                                                                                name = name,
                                                                                                                                                                                                                stamps = it,
                                                                                                                                                                                                                brandId = brandId,
                                                                                                                                                                                                                displayType = displayType,
                                                                                                                                                                                                                order = order,
                                                                                                                                                                                                                category = category,
                                                                                                                                                                                                                comment = comment,
                                                                                                                                                                                                                termsOfUse = termsOfUse,
                                                                                                                                                                                                                aloneUse = aloneUse,
                                                                                                                                                                                                                startDate = startDate,
                                                                                                                                                                                                                endDate = endDate,
                                                                                                                                                                                                                showType = showType,
                                                                                                                                                                                                                targetAccount = targetAccount,
                                                                                                                                                                                                                imageUrl = imageUrl,
                                                                                                                                                                                                                mainImageUrl = mainImageUrl,
                                                                                                                                                                                                                mainImageThumbUrl = mainImageThumbUrl,
                                                                                                                                                                                                                beforePrice = beforePrice,
                                                                                                                                                                                                                beforePriceTax = beforePriceTax,
                                                                                                                                                                                                                afterPrice = afterPrice,
                                                                                                                                                                                                                afterPriceTax = afterPriceTax,
                                                                                                                                                                                                                beforePriceWithoutTax = beforePriceWithoutTax,
                                                                                                                                                                                                                beforePriceWithTax = beforePriceWithTax,
                                                                                                                                                                                                                afterPriceWithoutTax = afterPriceWithoutTax,
                                                                                                                                                                                                                afterPriceWithTax = afterPriceWithTax,
                                                                                                                                                                                                                discountPrice = discountPrice,
                                                                                                                                                                                                                isAppPaymentInvisible = isAppPaymentInvisible,
                                                                                                                                                                                                                isOnetime = isOnetime,
                                                                                                                                                                                                                isUsedmanagement = isUsedmanagement,
                                                                                                                                                                                                                maxOrderQuantity = maxOrderQuantity,
                                                                                                                                                                                                                type = type,
                                                                                                                                                                                                                weatherType = weatherType,
                                                                                                                                                                                                                weatherTimePeriod = weatherTimePeriod,
                                                                                                                                                                                                                areaIds = areaIds,
                                                                                                                                                                                                                storeIds = storeIds,
                                                                                                                                                                                                                channel2 = channel2,
                                                                                                                                                                                                                isAppInvisible2 = isAppInvisible2,
                                                                                                                                                                                                                isCreditcardOnly2 = isCreditcardOnly2,
                                                                                                                                                                                                                isFirstOrderOnly2 = isFirstOrderOnly2,
                                                                                                                                                                                                                sku = sku,
                                                                                                                                                                                                                discountRate2 = discountRate2,
                                                                                                                                                                                                                maxProduct = maxProduct,
                                                                                                                                                                                                                nextAvailableDays2 = nextAvailableDays2,
                                                                                                                                                                                                                isTaxExcluded2 = isTaxExcluded2,
                                                                                                                                                                                                            )
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Part of the Parcelable.Creator contract; it returns an array of size nulls
                    // for the caller to fill.
                    override fun newArray(size: Int): Array<CouponDetail?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        // Returns 0, declaring no special contents such as file descriptors among the values this
        // class writes.
        override fun describeContents(): Int {
            return 0
        }

        // Writes in constructor order: strings with writeString, the stamp list as a count then
        // enum names, enums by name, Booleans as 1 or 0, dates through writeSerializable, and
        // nullable Booleans, Ints and enums as a presence int followed by the value when present.
        // createFromParcel reads the same sequence.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // id goes first, matching the first readString in createFromParcel.
            dest.writeString(id)
            dest.writeString(displayNumber)
            dest.writeString(name)
            // writeInt puts the count first, and the block then returns an iterator so that
            // forEach writes one enum name per stamp; the reader needs the count before the names
            // to know how many to take.
            stamps.size.let {
                dest.writeInt(it)
                stamps.iterator()
            }.forEach {
                dest.writeString(it.name)
            }
            // brandId follows the stamp names, so the reader reaches it only after consuming
            // exactly the counted names.
            dest.writeString(brandId)
            // Enums go out by name, so reordering constants keeps old parcels readable, but
            // renaming one makes valueOf throw on read.
            dest.writeString(displayType.name)
            dest.writeInt(order)
            // CouponCategory writes itself in place between order and comment, and the reader
            // hands the same Parcel to CouponCategory's creator at that point.
            category.writeToParcel(dest, flags)
            dest.writeString(comment)
            dest.writeString(termsOfUse)
            // Booleans become 1 or 0; the reader treats any non-zero value as true.
            dest.writeInt(if (aloneUse) 1 else 0)
            // The dates go through Java serialization. The reader casts the result back to
            // LocalDateTime, which throws ClassCastException if the stream is out of step.
            dest.writeSerializable(startDate)
            // endDate follows startDate. Both are LocalDateTime, so swapping them on one side
            // would exchange the dates without any error.
            dest.writeSerializable(endDate)
            dest.writeString(showType.name)
            dest.writeString(targetAccount.name)
            // The three image strings are non-null and are read back with !!.
            dest.writeString(imageUrl)
            dest.writeString(mainImageUrl)
            dest.writeString(mainImageThumbUrl)
            // Nullable strings need no presence int, because writeString records null itself and
            // readString returns it.
            dest.writeString(beforePrice)
            dest.writeString(beforePriceTax)
            dest.writeString(afterPrice)
            dest.writeString(afterPriceTax)
            dest.writeString(beforePriceWithoutTax)
            dest.writeString(beforePriceWithTax)
            dest.writeString(afterPriceWithoutTax)
            dest.writeString(afterPriceWithTax)
            dest.writeString(discountPrice)
            // A nullable Boolean writes one int for null (0) or two for a value: true is 1 then 1,
            // and false is 1 then 0. The reader decides from the first int whether to read a
            // second.
            isAppPaymentInvisible.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // isOnetime, like the flags around it, costs one int when null and two when set.
            isOnetime.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            isUsedmanagement.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // maxOrderQuantity and the type name come after the three nullable flags, matching the
            // reader's order.
            dest.writeString(maxOrderQuantity)
            dest.writeString(type.name)
            // Writes 0 for a null weatherType, otherwise 1 followed by the constant's name.
            weatherType.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeString(it.name) }
                }
            }
            weatherTimePeriod.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeString(it.name) }
                }
            }
            // writeStringList keeps a null list distinct from an empty one, so areaIds and
            // storeIds come back null exactly when they went out null.
            dest.writeStringList(areaIds)
            // storeIds follows areaIds in the same format.
            dest.writeStringList(storeIds)
            // channel2 is a plain nullable string here.
            dest.writeString(channel2)
            isAppInvisible2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // isCreditcardOnly2 follows isAppInvisible2, matching the reader's order.
            isCreditcardOnly2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            isFirstOrderOnly2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(if (it) 1 else 0) }
                }
            }
            // sku is nullable and needs no flag.
            dest.writeString(sku)
            // A discountRate2 of 15 writes 1 then 15, and null writes just 0.
            discountRate2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // maxProduct, same scheme.
            maxProduct.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // nextAvailableDays2, same scheme.
            nextAvailableDays2.let {
                when (it) {
                    null -> dest.writeInt(0)
                    else -> dest.writeInt(1).also { _ -> dest.writeInt(it) }
                }
            }
            // The final field; the reader builds the CouponDetail right after reading it, so
            // anything appended here must also be read last there.
            dest.writeInt(if (isTaxExcluded2) 1 else 0)
        }
    }


    /**
     * A birthday coupon (scenario birth coupon).
     */
    data class CouponDetails(
        val id: String,
        val displayNumber: String,
        val name: String,
        override val stamps: List<CouponStamp>,
        val brandId: String,
        override val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        val comment: String,
        val termsOfUse: String,
        val aloneUse: Boolean,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        val afterPrice: String?,
        val afterPriceTax: String?,
        val beforePriceWithoutTax: String?,
        val beforePriceWithTax: String?,
        val afterPriceWithoutTax: String?,
        val afterPriceWithTax: String?,
        val discountPrice: String?,
        val isAppPaymentInvisible: Boolean?,
        val isOnetime: Boolean?,
        val isUsedmanagement: Boolean?,
        val maxOrderQuantity: String?,
        override val type: CouponType,
        val channel: String?,
        val is_app_invisible: Boolean?,
        val is_creditcard_only: Boolean?,
        val is_first_order_only: Boolean?,
        val sku: String?,
        val discount_rate: Int?,
        val maxProduct: Int?,
        val nextAvailableDays: Int?,
        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        // This kind uses the same mapping as CouponDetail, with channel, is_app_invisible,
        // is_creditcard_only, is_first_order_only, discount_rate and nextAvailableDays where
        // CouponDetail has its suffixed names; it has no weather, area or store fields.
        override val description: String
            get() = mainImageUrl
        override val summary: String
            get() = id
        // couponId returns afterPriceWithTax, so taxPrice, priceText and priceLabel give that
        // field here too.
        override val couponId: String?
            get() = afterPriceWithTax
        override val label: String?
            get() = afterPriceWithoutTax
        // keyword returns channel.
        override val keyword: String?
            get() = channel
        override val imageKey: String?
            get() = discountPrice
        // discountAmount returns discount_rate.
        override val discountAmount: Int?
            get() = discount_rate
        override val title: String
            get() = imageUrl
        override val subtitle: String
            get() = termsOfUse
        override val url: String?
            get() = beforePriceWithTax
        override val body: String
            get() = comment
        // footer returns displayNumber, the value of Coupon.number.
        override val footer: String
            get() = displayNumber
        override val note: String
            get() = brandId
        override val validPeriod: LocalDateTime
            get() = startDate
        override val schedule: LocalDateTime
            get() = endDate
        // isEnabled returns aloneUse.
        override val isEnabled: Boolean
            get() = aloneUse
        // Fixed true for every CouponDetails, where CouponDetail answers false.
        override val isUsable: Boolean
            get() = true
        // A getter only this kind has; it returns name, the same value nameText gives for a
        // CouponDetails.
        val summaryParcelKey: String?
            get() = name
        // isRepeatable returns isTaxExcluded, which Coupon.taxType reports.
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement
        override val newFlag: Boolean?
            get() = isOnetime
        // visibleFlag returns is_app_invisible, read by displayDisabled.
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        // limitedFlag returns is_creditcard_only, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        // expiredFlag returns is_first_order_only, read by isSuspended.
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        override val code: String?
            get() = maxOrderQuantity
        // priority returns nextAvailableDays.
        override val priority: Int?
            get() = nextAvailableDays
        override val issueLimit: Int?
            get() = maxProduct

        // Returns 0. This kind overrides no equals, hashCode or toString, so the data class
        // versions apply: they use every constructor field, and toString prints under the class
        // name CouponDetails.
        override fun describeContents() = 0

        // Nullable values are written as a presence flag (0 or 1) followed by the value when present.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order is the constructor's parameter order, which createFromParcel relies
            // on because it passes each read positionally.
            parcel.writeString(id)
            parcel.writeString(displayNumber)
            // name is read back with !!, and it is the value nameText and summaryParcelKey give.
            parcel.writeString(name)
            // The count goes first so the reader knows how many names follow.
            parcel.writeInt(stamps.size)
            for (stamp in stamps) {
                parcel.writeString(stamp.name)
            }
            // brandId comes after the counted stamp names.
            parcel.writeString(brandId)
            parcel.writeString(displayType.name)
            parcel.writeInt(order)
            // CouponCategory writes itself in place, and the reader hands the Parcel to its
            // creator at the same point.
            category.writeToParcel(parcel, flags)
            parcel.writeString(comment)
            parcel.writeString(termsOfUse)
            // aloneUse goes out as 1 or 0.
            parcel.writeInt(if (aloneUse) 1 else 0)
            // Both dates go through Java serialization and are cast back to LocalDateTime on read.
            parcel.writeSerializable(startDate)
            // endDate follows startDate; since both are LocalDateTime, swapping them on one side
            // would exchange the dates without any error.
            parcel.writeSerializable(endDate)
            // Enums go out by name and come back through valueOf.
            parcel.writeString(showType.name)
            parcel.writeString(targetAccount.name)
            parcel.writeString(imageUrl)
            parcel.writeString(mainImageUrl)
            parcel.writeString(mainImageThumbUrl)
            parcel.writeString(beforePrice)
            parcel.writeString(beforePriceTax)
            parcel.writeString(afterPrice)
            parcel.writeString(afterPriceTax)
            parcel.writeString(beforePriceWithoutTax)
            parcel.writeString(beforePriceWithTax)
            parcel.writeString(afterPriceWithoutTax)
            parcel.writeString(afterPriceWithTax)
            // discountPrice and isAppPaymentInvisible follow afterPriceWithTax here, as in
            // CouponDetail, NormalCoupon2 and Segment, whereas CouponCampaign, CouponDetail2 and
            // CouponGroup write them near the end; each kind's reader matches only its own writer.
            parcel.writeString(discountPrice)
            // null writes 0; a value writes 1 and then 1 or 0, so false is 1 then 0 and true is 1
            // then 1.
            if (isAppPaymentInvisible == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isAppPaymentInvisible) 1 else 0)
            }
            // isOnetime, same presence scheme.
            if (isOnetime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isOnetime) 1 else 0)
            }
            if (isUsedmanagement == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isUsedmanagement) 1 else 0)
            }
            parcel.writeString(maxOrderQuantity)
            // The type name is followed directly by channel, because this kind has no extra fields
            // between them.
            parcel.writeString(type.name)
            // channel is nullable and needs no presence flag.
            parcel.writeString(channel)
            // The three nullable flags go in the order app-invisible, credit-card-only,
            // first-order-only.
            if (is_app_invisible == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_app_invisible) 1 else 0)
            }
            if (is_creditcard_only == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_creditcard_only) 1 else 0)
            }
            if (is_first_order_only == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_first_order_only) 1 else 0)
            }
            // sku is a nullable string with no flag.
            parcel.writeString(sku)
            // A present discount_rate of 0 writes 1 then 0, which keeps it apart from null, a
            // single 0.
            if (discount_rate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(discount_rate)
            }
            // maxProduct, same scheme.
            if (maxProduct == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxProduct)
            }
            // nextAvailableDays, same scheme.
            if (nextAvailableDays == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(nextAvailableDays)
            }
            // The last value; createFromParcel reads it as the final argument.
            parcel.writeInt(if (isTaxExcluded) 1 else 0)
        }

        // The companion object is itself named CREATOR, so Kotlin emits a static CREATOR field on
        // CouponDetails for the Parcel framework to find, without @JvmField.
        companion object CREATOR : Parcelable.Creator<CouponDetails> {

            /**
             * Kotlin evaluates arguments left to right, so this argument list is the read order;
             * it must line up with both the constructor's parameter order and writeToParcel's
             * write order.
             */
            override fun createFromParcel(parcel: Parcel): CouponDetails {
                return CouponDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<CouponStamp>(size).apply {
                            // ArrayList(size) throws IllegalArgumentException on a negative count;
                            // with a count of 0, repeat adds nothing and the list stays empty.
                            repeat(size) { add(CouponStamp.valueOf(parcel.readString()!!)) }
                        }
                    },
                    parcel.readString()!!,
                    CouponDisplayType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcelableCreator<CouponCategory>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
                    CouponShowType.valueOf(parcel.readString()!!),
                    CouponTargetAccount.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    CouponType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            /**
             * Returns an array of size nulls for the caller to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<CouponDetails>(size)
        }

    }

    // Abstract coupon base class with its campaign variant: stored fields, their
    // accessors, equality, hashing, string form and parcel serialisation.
    // Base members declared together with the other coupon variants and
    // overridden here:
    //   abstract val couponId: String?
    //   abstract val label: String?
    //   abstract val stamps: List<CouponStamp>
    //   abstract val category: CouponCategory
    //   abstract val keyword: String?
    //   abstract val imageKey: String?
    //   abstract val discountAmount: Int?
    //   abstract val summary: String

    data class CouponCampaign(
            /**
             * キャンペーンID
             */
            val id: String,
            /**
             * キャンペーンNo
             */
            val displayNumber: String,
            /**
             * 名称
             */
            val name: String,
            /**
             * スタンプ
             */
            override val stamps: List<CouponStamp>,
            /**
             * ブランドID
             */
            val brandId: String,
            override val displayType: CouponDisplayType,
            /**
             * 優先順位
             */
            override val order: Int,
            /**
             * キャンペーンカテゴリ
             */
            override val category: CouponCategory,
            /**
             * コメント
             */
            val comment: String,
            /**
             * 利用規約
             */
            val termsOfUse: String,
            /**
             * 単独使用
             */
            val aloneUse: Boolean,
            /**
             * 提供開始日
             */
            val startDate: LocalDateTime,
            /**
             * 提供終了日
             */
            val endDate: LocalDateTime,
            /**
             * 表示種別
             */
            override val showType: jp.co.syvarel.model.api.CouponShowType,
            override val targetAccount: CouponTargetAccount,
            override val imageUrl: String,
            val mainImageUrl: String,
            val mainImageThumbUrl: String,
            /**
             * 適用前単価
             */
            val beforePrice: String?,
            /**
             * 適用前単価税込
             */
            val beforePriceTax: String?,
            /**
             * 適用後単価
             */
            val afterPrice: String?,
            /**
             * 適用後単価税込
             */
            val afterPriceTax: String?,
            /**
             * 適用前単価税抜
             */
            val beforePriceWithoutTax: String?,
            /**
             * 適用前単価税込
             */
            val beforePriceWithTax: String?,
            /**
             * 適用後単価税抜
             */
            val afterPriceWithoutTax: String?,
            /**
             * 適用後単価税込
             */
            val afterPriceWithTax: String?,
            /**
             * ワンタイム利用
             */
            val isOnetime: Boolean?,
            val isUsedmanagement: Boolean?,
            val maxOrderQuantity: String?,
            override val type: CouponType,
            val campaignId: String,
            val campaignType: CampaignType,
            val campaignItemId: String?,
            val channel: String?,
            val is_app_invisible: Boolean?,
            val is_creditcard_only: Boolean?,
            val is_first_order_only: Boolean?,
            val sku: String?,
            val discount_rate: Int?,
            val maxProduct: Int?,
            val nextAvailableDays: Int?,
            val discountPrice: String?,
            val isAppPaymentInvisible: Boolean?,
            val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {
        // Fixed true for every CouponCampaign.
        override val isUsable: Boolean
            get() = true
        // isRepeatable returns isTaxExcluded, so Coupon.taxType gives that flag.
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        // summary returns the id that writeToParcel writes first.
        override val summary: String
            get() = id
        override val footer: String
            get() = displayNumber
        // limitedFlag returns is_creditcard_only, which lies behind isLimitReached and
        // useDisabled.
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        // expiredFlag returns is_first_order_only, which lies behind isSuspended.
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        // visibleFlag returns is_app_invisible, which lies behind displayDisabled.
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        override val issueLimit: Int?
            get() = maxProduct
        override val priority: Int?
            get() = nextAvailableDays
        override val isEnabled: Boolean
            get() = aloneUse
        // couponId returns afterPriceWithTax, the tax-included value that taxPrice and priceText
        // give.
        override val couponId: String?
            get() = afterPriceWithTax
        // label returns afterPriceWithoutTax, the value Coupon.price gives.
        override val label: String?
            get() = afterPriceWithoutTax
        // keyword returns channel.
        override val keyword: String?
            get() = channel
        override val note: String
            get() = brandId
        // url returns beforePriceWithTax, exposed as beforeDiscountPrice.
        override val url: String?
            get() = beforePriceWithTax
        override val discountAmount: Int?
            get() = discount_rate
        // imageKey returns discountPrice, which this kind writes near the end of its parcel.
        override val imageKey: String?
            get() = discountPrice
        override val title: String
            get() = imageUrl
        override val subtitle: String
            get() = termsOfUse
        override val body: String
            get() = comment
        override val description: String
            get() = mainImageUrl
        override val code: String?
            get() = maxOrderQuantity
        // newFlag returns isOnetime.
        override val newFlag: Boolean?
            get() = isOnetime
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement
        // validPeriod and schedule return startDate and endDate.
        override val validPeriod: LocalDateTime
            get() = startDate
        override val schedule: LocalDateTime
            get() = endDate

        // Returns 0, declaring no special contents such as file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Inside with(out), every bare write call goes to out. The order is: the core fields
        // through afterPriceWithTax, isOnetime, isUsedmanagement, maxOrderQuantity, type,
        // campaignId, campaignType, campaignItemId, channel, the three flags, sku, the three
        // nullable ints, and only then discountPrice, isAppPaymentInvisible and isTaxExcluded.
        // This is the constructor order that CouponCampaignCreator reads.
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // id first, matching the creator's first readString()!!.
                writeString(id)
                writeString(displayNumber)
                writeString(name)
                // The count goes first so the creator knows how many stamp names follow.
                writeInt(stamps.size)
                for (s in stamps) {
                    writeString(s.name)
                }
                writeString(brandId)
                writeString(displayType.name)
                writeInt(order)
                // Inside with, this is the Parcel rather than the coupon, so CouponCategory writes
                // into out.
                category.writeToParcel(this, flags)
                writeString(comment)
                writeString(termsOfUse)
                // aloneUse goes out as 1 or 0.
                writeInt(if (aloneUse) 1 else 0)
                // writeSerializable takes a Serializable, so LocalDateTime must implement it. The
                // reader casts the result back to LocalDateTime.
                writeSerializable(startDate)
                // endDate follows startDate, and the creator casts both back in that order.
                writeSerializable(endDate)
                writeString(showType.name)
                writeString(targetAccount.name)
                writeString(imageUrl)
                writeString(mainImageUrl)
                writeString(mainImageThumbUrl)
                writeString(beforePrice)
                writeString(beforePriceTax)
                writeString(afterPrice)
                writeString(afterPriceTax)
                writeString(beforePriceWithoutTax)
                writeString(beforePriceWithTax)
                writeString(afterPriceWithoutTax)
                writeString(afterPriceWithTax)
                // Writes 0 for null, or else 1 followed by 1 or 0 for the value.
                isOnetime.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                isUsedmanagement.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                // maxOrderQuantity is a nullable string and precedes the type name.
                writeString(maxOrderQuantity)
                writeString(type.name)
                // campaignId is non-null and is read back with !!, so it must always be written.
                writeString(campaignId)
                // The CampaignType goes out by name and comes back through valueOf, which throws
                // for an unknown name.
                writeString(campaignType.name)
                // campaignItemId is nullable and needs no flag.
                writeString(campaignItemId)
                writeString(channel)
                // The three nullable flags follow channel, each as a presence int plus the value.
                is_app_invisible.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                is_creditcard_only.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                is_first_order_only.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                // sku is a nullable string with no flag.
                writeString(sku)
                // A present discount_rate writes 1 then the rate, and null writes a single 0;
                // maxProduct and nextAvailableDays below do the same.
                discount_rate.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                maxProduct.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                nextAvailableDays.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                // discountPrice sits near the end in this kind, after the nullable ints, rather
                // than right after afterPriceWithTax as in CouponDetail.
                writeString(discountPrice)
                // isAppPaymentInvisible is the last nullable value, with the same presence scheme.
                isAppPaymentInvisible.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
                // The last value; the creator reads it as the final constructor argument.
                writeInt(if (isTaxExcluded) 1 else 0)
            }
        }


        // Compares every constructor field, the campaign fields included, and returns false at the
        // first difference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A coupon of another kind is never equal to a CouponCampaign, because this check
            // fails first.
            if (other !is CouponCampaign) return false

            // hashCode folds the same fields, so equal campaigns hash equal.
            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (campaignId != other.campaignId) return false
            if (campaignType != other.campaignType) return false
            if (campaignItemId != other.campaignItemId) return false
            if (channel != other.channel) return false
            if (is_app_invisible != other.is_app_invisible) return false
            if (is_creditcard_only != other.is_creditcard_only) return false
            if (is_first_order_only != other.is_first_order_only) return false
            if (sku != other.sku) return false
            if (discount_rate != other.discount_rate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        // The same 31-multiplier fold as the other kinds, over the fields equals compares. For two
        // steps with id "a" (97) and displayNumber "b" (98) it gives 31 × 97 + 98 = 3105, and
        // overflow wraps.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            // order is an Int and is added as it is, which equals what order.hashCode() would
            // give.
            result = 31 * result + order
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // aloneUse adds 1 or 0, while the nullable flags below add Boolean.hashCode's 1231 or
            // 1237, or 0 for null.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            // campaignId and campaignType are non-null, so they are hashed without an elvis.
            result = 31 * result + campaignId.hashCode()
            result = 31 * result + campaignType.hashCode()
            result = 31 * result + (campaignItemId?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (is_app_invisible?.hashCode() ?: 0)
            result = 31 * result + (is_creditcard_only?.hashCode() ?: 0)
            result = 31 * result + (is_first_order_only?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discount_rate?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }

        // Prints under the label Campaign, with the snake-case fields under their own names, in
        // constructor order.
        override fun toString(): String = "Campaign(" +
                "id=$id, " +
                "displayNumber=$displayNumber, " +
                "name=$name, " +
                "stamps=$stamps, " +
                "brandId=$brandId, " +
                "displayType=$displayType, " +
                "order=$order, " +
                "category=$category, " +
                "comment=$comment, " +
                "termsOfUse=$termsOfUse, " +
                "aloneUse=$aloneUse, " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "showType=$showType, " +
                "targetAccount=$targetAccount, " +
                "imageUrl=$imageUrl, " +
                "mainImageUrl=$mainImageUrl, " +
                "mainImageThumbUrl=$mainImageThumbUrl, " +
                "beforePrice=$beforePrice, " +
                "beforePriceTax=$beforePriceTax, " +
                "afterPrice=$afterPrice, " +
                "afterPriceTax=$afterPriceTax, " +
                "beforePriceWithoutTax=$beforePriceWithoutTax, " +
                "beforePriceWithTax=$beforePriceWithTax, " +
                "afterPriceWithoutTax=$afterPriceWithoutTax, " +
                "afterPriceWithTax=$afterPriceWithTax, " +
                "isOnetime=$isOnetime, " +
                "isUsedmanagement=$isUsedmanagement, " +
                "maxOrderQuantity=$maxOrderQuantity, " +
                "type=$type, " +
                "campaignId=$campaignId, " +
                "campaignType=$campaignType, " +
                "campaignItemId=$campaignItemId, " +
                "channel=$channel, " +
                "is_app_invisible=$is_app_invisible, " +
                "is_creditcard_only=$is_creditcard_only, " +
                "is_first_order_only=$is_first_order_only, " +
                "sku=$sku, " +
                "discount_rate=$discount_rate, " +
                "maxProduct=$maxProduct, " +
                "nextAvailableDays=$nextAvailableDays, " +
                "discountPrice=$discountPrice, " +
                "isAppPaymentInvisible=$isAppPaymentInvisible, " +
                "isTaxExcluded=$isTaxExcluded" +
                ")"

        // @JvmField makes CREATOR a static field of CouponCampaign, where the Parcel framework
        // finds it.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponCampaign> = CouponCampaignCreator()
        }

        // A named creator class; CREATOR holds a single instance of it.
        class CouponCampaignCreator : Parcelable.Creator<CouponCampaign> {

            /**
             * Inside with(parcel), each bare read comes from parcel. Arguments are evaluated left
             * to right, so their order is the read order and must follow both the constructor and
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): CouponCampaign =
                    with(parcel) {
                        CouponCampaign(
                                readString()!!,
                                readString()!!,
                                readString()!!,
                                readInt()
                                        .let { list ->
                                            ArrayList<CouponStamp>(list).apply {
                                                // repeat reads one stamp name per counted stamp;
                                                // ArrayList(list) has already thrown
                                                // IllegalArgumentException if the count was
                                                // negative.
                                                repeat(list) {
                                                    add(CouponStamp.valueOf(
                                                            readString()!!))
                                                }
                                            }
                                        },
                                readString()!!,
                                CouponDisplayType.valueOf(readString()!!),
                                readInt(),
                                parcelableCreator<CouponCategory>().createFromParcel(this),
                                readString()!!,
                                readString()!!,
                                readInt() != 0,
                                readSerializable()!! as LocalDateTime,
                                readSerializable()!! as LocalDateTime,
                                CouponShowType.valueOf(readString()!!),
                                CouponTargetAccount.valueOf(readString()!!),
                                readString()!!,
                                readString()!!,
                                readString()!!,
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readString(),
                                CouponType.valueOf(
                                        readString()!!),
                                readString()!!,
                                CampaignType.valueOf(readString()!!),
                                readString(),
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readInt()
                                        .let { if (it == 0) null else readInt() },
                                readString(),
                                readInt()
                                        .let { if (it == 0) null else (readInt() != 0) },
                                readInt() != 0)
                    }

            /**
             * Returns an array of size nulls.
             */
            override fun newArray(size: Int): Array<CouponCampaign?> = arrayOfNulls(size)
        }
    }

    /**
     * Besides Coupon, this kind implements FixedTerm and Geo, and it adds storeName and
     * receivedDate, which no other kind has. It overrides toString but not equals or hashCode, so
     * the data class versions compare and hash every constructor field, receivedDate included.
     */
    data class CouponDetail2(
            /** クーポンID */
            val id: String,
            val displayNumber: String,
            /** クーポン名 */
            val name: String,
            override val stamps: List<CouponStamp>,
            /** ブランドID */
            val brandId: String,
            /** 表示種別 */
            override val displayType: CouponDisplayType,
            /** 表示順 */
            override val order: Int,
            /** クーポン管理カテゴリ */
            override val category: CouponCategory,
            /** クーポン管理説明文 */
            val comment: String,
            /** 利用規約 */
            val termsOfUse: String,
            /** 単独使用フラグ */
            val aloneUse: Boolean,
            /** クーポン利用期限開始日時 */
            val startDate: LocalDateTime,
            /** クーポン利用期限終了日時 */
            val endDate: LocalDateTime,
            /** 表示タイプ */
            override val showType: CouponShowType,
            /** 対象アカウントタイプ */
            override val targetAccount: CouponTargetAccount,
            /** クーポン画像URL */
            override val imageUrl: String,
            val mainImageUrl: String,
            val mainImageThumbUrl: String,
            /** 定価（割引前） */
            val beforePrice: String?,
            /** 定価（割引前）：内税額 */
            val beforePriceTax: String?,
            /** 割引価格 */
            val afterPrice: String?,
            /** 割引価格：内税額 */
            val afterPriceTax: String?,

            val beforePriceWithoutTax: String?,
            /** 定価（割引前） 税込*/
            val beforePriceWithTax: String?,
            val afterPriceWithoutTax: String?,
            /** 割引価格 税込*/
            val afterPriceWithTax: String?,
            /** 1回だけ利用可能か*/
            val isOnetime: Boolean?,
            /** 利用状況管理*/
            val isUsedmanagement: Boolean?,

            /** 数量上限 */
            val maxOrderQuantity: String?,
            override val type: CouponType,
            val storeName: String,
            /** クーポン発券日 */
            val receivedDate: LocalDateTime,
            /**　クーポンチャンネル**/
            val channel: String?,
            val isAppInvisible: Boolean?,
            val isCreditcardOnly: Boolean?,
            val isFirstOrderOnly: Boolean?,
            val sku: String?,
            /** 割引率 */
            val discountRate: Int?,
            val maxProduct: Int?,
            /** 次に利用できるまでの日数 */
            val nextAvailableDays: Int?,

            val discountPrice : String?,

            val isAppPaymentInvisible : Boolean?,

            val isTaxExcluded: Boolean
    ) : Coupon(), FixedTerm, Geo, Parcelable {
        // The store the geo coupon was received at names its area.
        override val areaName: String get() = storeName

        // CouponDetail2 never reports itself as flagged.
        fun isFlagged(): Boolean = false

        // The shared getters map onto CouponDetail2 fields as written here. For example, description
        // returns mainImageUrl and priority returns nextAvailableDays.
        override val title: String get() = imageUrl
        // description returns mainImageUrl, as in every kind.
        override val description: String get() = mainImageUrl
        override val code: String? get() = maxOrderQuantity
        override val issueLimit: Int? get() = maxProduct
        override val priority: Int? get() = nextAvailableDays
        // imageKey returns discountPrice, a string written near the end of this parcel.
        override val imageKey: String? get() = discountPrice
        // couponId returns afterPriceWithTax, so the shared tax-included price getters give that
        // field.
        override val couponId: String? get() = afterPriceWithTax
        override val subtitle: String get() = termsOfUse
        override val body: String get() = comment
        // footer is displayNumber, the value of Coupon.number.
        override val footer: String get() = displayNumber
        override val url: String? get() = beforePriceWithTax
        override val note: String get() = brandId
        // label returns afterPriceWithoutTax, read by Coupon.price.
        override val label: String? get() = afterPriceWithoutTax
        override val isEnabled: Boolean get() = aloneUse
        // keyword returns channel, which the parcel writes after receivedDate.
        override val keyword: String? get() = channel
        override val validPeriod: LocalDateTime get() = startDate
        // isRepeatable returns isTaxExcluded, read by Coupon.taxType.
        override val isRepeatable: Boolean get() = isTaxExcluded
        override val newFlag: Boolean? get() = isOnetime
        override val pinnedFlag: Boolean? get() = isUsedmanagement
        override val schedule: LocalDateTime get() = endDate
        override val discountAmount: Int? get() = discountRate
        override val summary: String get() = id
        // visibleFlag returns isAppInvisible, read by displayDisabled.
        override val visibleFlag: Boolean? get() = isAppInvisible
        // expiredFlag returns isFirstOrderOnly, read by isSuspended.
        override val expiredFlag: Boolean? get() = isFirstOrderOnly
        // limitedFlag returns isCreditcardOnly, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean? get() = isCreditcardOnly
        // isFlagged returns false, so isUsable is false for every CouponDetail2.
        override val isUsable: Boolean get() = isFlagged()

        // Returns 0, declaring no special contents such as file descriptors.
        override fun describeContents(): Int = 0

        // Prints under the label Geo; storeName and receivedDate appear after type, and the flags
        // and the rate appear under snake-case keys.
        override fun toString(): String =
                "Geo(id=$id, displayNumber=$displayNumber, name=$name, stamps=$stamps, brandId=$brandId" +
                        ", displayType=$displayType, order=$order, category=$category, comment=$comment" +
                        ", termsOfUse=$termsOfUse, aloneUse=$aloneUse, startDate=$startDate, endDate=$endDate" +
                        ", showType=$showType, targetAccount=$targetAccount, imageUrl=$imageUrl" +
                        ", mainImageUrl=$mainImageUrl, mainImageThumbUrl=$mainImageThumbUrl" +
                        ", beforePrice=$beforePrice, beforePriceTax=$beforePriceTax, afterPrice=$afterPrice" +
                        ", afterPriceTax=$afterPriceTax, beforePriceWithoutTax=$beforePriceWithoutTax" +
                        ", beforePriceWithTax=$beforePriceWithTax, afterPriceWithoutTax=$afterPriceWithoutTax" +
                        ", afterPriceWithTax=$afterPriceWithTax, isOnetime=$isOnetime" +
                        ", isUsedmanagement=$isUsedmanagement, maxOrderQuantity=$maxOrderQuantity, type=$type" +
                        ", storeName=$storeName, receivedDate=$receivedDate, channel=$channel" +
                        ", is_app_invisible=$isAppInvisible, is_creditcard_only=$isCreditcardOnly" +
                        ", is_first_order_only=$isFirstOrderOnly, sku=$sku, discount_rate=$discountRate" +
                        ", maxProduct=$maxProduct, nextAvailableDays=$nextAvailableDays" +
                        ", discountPrice=$discountPrice, isAppPaymentInvisible=$isAppPaymentInvisible" +
                        ", isTaxExcluded=$isTaxExcluded)"

        // Writes the core fields through afterPriceWithTax, then isOnetime, isUsedmanagement,
        // maxOrderQuantity, type, storeName, receivedDate, channel, the three flags, sku, the
        // three nullable ints, discountPrice, isAppPaymentInvisible and isTaxExcluded. The named
        // arguments in CREATOR appear in this same order.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // id first, read first with !!.
            dest.writeString(id)
            dest.writeString(displayNumber)
            dest.writeString(name)
            dest.writeInt(stamps.size)
            // The count goes first, then one enum name per stamp.
            stamps.forEach { dest.writeString(it.name) }
            dest.writeString(brandId)
            dest.writeString(displayType.name)
            dest.writeInt(order)
            // CouponCategory writes itself in place between order and comment.
            category.writeToParcel(dest, flags)
            dest.writeString(comment)
            dest.writeString(termsOfUse)
            // aloneUse goes out as 1 or 0.
            dest.writeInt(if (aloneUse) 1 else 0)
            // Dates go through Java serialization, so LocalDateTime must stay Serializable. The reader
            // casts readSerializable() back to LocalDateTime, and a null here would fail that cast.
            dest.writeSerializable(startDate)
            // endDate follows startDate; swapping them on one side would exchange the dates
            // without an error, since both are LocalDateTime.
            dest.writeSerializable(endDate)
            // Enums go out by name and come back through valueOf.
            dest.writeString(showType.name)
            dest.writeString(targetAccount.name)
            dest.writeString(imageUrl)
            dest.writeString(mainImageUrl)
            dest.writeString(mainImageThumbUrl)
            dest.writeString(beforePrice)
            dest.writeString(beforePriceTax)
            dest.writeString(afterPrice)
            dest.writeString(afterPriceTax)
            dest.writeString(beforePriceWithoutTax)
            dest.writeString(beforePriceWithTax)
            dest.writeString(afterPriceWithoutTax)
            dest.writeString(afterPriceWithTax)

            // The let block ends with writeInt, which returns Unit and not null, so the run branch
            // runs only when isOnetime itself is null. A present value writes 1 and the value, and
            // null writes a single 0.
            isOnetime?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }
            // Same pattern for isUsedmanagement.
            isUsedmanagement?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(maxOrderQuantity)
            dest.writeString(type.name)
            // storeName is non-null and read back with !!; it is also the Geo areaName.
            dest.writeString(storeName)
            // receivedDate goes through Java serialization like the other dates and is cast back
            // to LocalDateTime on read.
            dest.writeSerializable(receivedDate)

            // channel is a nullable string with no flag.
            dest.writeString(channel)

            isAppInvisible?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            // isCreditcardOnly follows isAppInvisible, matching the reader's order.
            isCreditcardOnly?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            isFirstOrderOnly?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            // sku is a nullable string with no flag.
            dest.writeString(sku)

            // A discountRate of 20 writes 1 then 20, and null writes a single 0.
            discountRate?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            // maxProduct, same scheme.
            maxProduct?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            // nextAvailableDays, same scheme.
            nextAvailableDays?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            // discountPrice follows the three nullable ints in this kind.
            dest.writeString(discountPrice)

            // isAppPaymentInvisible uses the same presence pattern and is the last nullable value.
            isAppPaymentInvisible?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }?:run{
                dest.writeInt(0)
            }

            // The last value written, read last by the creator.
            dest.writeInt(if (isTaxExcluded) 1 else 0)
        }

        // @JvmField makes CREATOR a static field of CouponDetail2 for the Parcel framework to
        // find.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponDetail2> = object : Parcelable.Creator<CouponDetail2> {
                // Fields declared non-null are read with !!, so a null in the stream throws
                // instead of building a partial CouponDetail2.
                override fun createFromParcel(source: Parcel): CouponDetail2 =
                        with(source) {

                            // The arguments are named, but Kotlin still evaluates them in the
                            // order written here rather than in parameter order, so this list's
                            // order is the read order and must follow writeToParcel.
                            CouponDetail2(
                                    id            = readString()!!,
                                    displayNumber = readString()!!,
                                    name          = readString()!!,

                                    stamps = mutableListOf<CouponStamp>().apply {
                                        // repeat runs readInt() times, adding one stamp per name
                                        // read; a count of 0 or below adds nothing.
                                        repeat(readInt()) {
                                            this.add(CouponStamp.valueOf(readString()!!))
                                        }
                                    },
                                    brandId       = readString()!!,
                                    displayType   = CouponDisplayType.valueOf(readString()!!),
                                    order         = readInt(),

                                    category      = parcelableCreator<CouponCategory>().createFromParcel(this),
                                    comment       = readString()!!,
                                    termsOfUse    = readString()!!,
                                    aloneUse      = readInt() != 0,
                                    startDate     = readSerializable() as LocalDateTime,
                                    endDate       = readSerializable() as LocalDateTime,
                                    showType      = CouponShowType.valueOf(readString()!!),
                                    targetAccount = CouponTargetAccount.valueOf(readString()!!),
                                    imageUrl           = readString()!!,
                                    mainImageUrl       = readString()!!,
                                    mainImageThumbUrl  = readString()!!,
                                    beforePrice        = readString(),
                                    beforePriceTax     = readString(),
                                    afterPrice         = readString(),
                                    afterPriceTax      = readString(),

                                    beforePriceWithoutTax   = readString(),
                                    beforePriceWithTax      = readString(),
                                    afterPriceWithoutTax    = readString(),
                                    afterPriceWithTax       = readString(),
                                    isOnetime               = if ( readInt() == 0 ) null else readInt() != 0,
                                    isUsedmanagement        = if ( readInt() == 0 ) null else readInt() != 0,

                                    maxOrderQuantity        = readString(),
                                    type                    = CouponType.valueOf(readString()!!),
                                    storeName               = readString()!!,
                                    receivedDate            = readSerializable() as LocalDateTime,
                                    channel                 = readString(),
                                    isAppInvisible          = if ( readInt() == 0 ) null else readInt() != 0,
                                    isCreditcardOnly        = if ( readInt() == 0 ) null else readInt() != 0,
                                    isFirstOrderOnly        = if ( readInt() == 0 ) null else readInt() != 0,

                                    sku                     = readString(),
                                    discountRate            = if ( readInt() == 0 ) null else readInt(),
                                    maxProduct              = if ( readInt() == 0 ) null else readInt(),
                                    nextAvailableDays       = if ( readInt() == 0 ) null else readInt(),
                                    discountPrice           = readString(),
                                    isAppPaymentInvisible   = if ( readInt() == 0 ) null else readInt() != 0,
                                    isTaxExcluded           = readInt() != 0
                            )
                        }

                // Returns an array of size nulls.
                override fun newArray(size: Int): Array<CouponDetail2?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Adds onedayRarity, a nullable enum that only this kind has, written after type. Like
     * CouponDetail, it overrides equals, hashCode and toString over every constructor field.
     */
    data class CouponGroup constructor(
            val id: String,
            val displayNumber: String,
            val name: String,
            override val stamps: List<CouponStamp>,
            val brandId: String,
            override val displayType: CouponDisplayType,
            override val order: Int,
            override val category: CouponCategory,
            val comment: String,
            val termsOfUse: String,
            val aloneUse: Boolean,
            val startDate: LocalDateTime,
            val endDate: LocalDateTime,
            override val showType: CouponShowType,
            override val targetAccount: CouponTargetAccount,

            override val imageUrl: String,
            val mainImageUrl: String,
            val mainImageThumbUrl: String,
            val beforePrice: String?,
            val beforePriceTax: String?,
            val afterPrice: String?,
            val afterPriceTax: String?,
            val beforePriceWithoutTax: String?,
            val beforePriceWithTax: String?,
            val afterPriceWithoutTax: String?,
            val afterPriceWithTax: String?,
            val isOnetime: Boolean?,
            val isUsedmanagement: Boolean?,
            val maxOrderQuantity: String?,
            override val type: CouponType,
            val onedayRarity: OnedayRarity?,
            val channel: String?,
            val isAppInvisible: Boolean?,
            val isCreditcardOnly: Boolean?,
            val isFirstOrderOnly: Boolean?,
            val sku: String?,
            val discountRate: Int?,
            val maxProduct: Int?,
            val nextAvailableDays: Int?,
            val discountPrice: String?,
            val isAppPaymentInvisible: Boolean?,
            val isTaxExcluded: Boolean) : Coupon(), Parcelable {

        // The overrides map the shared names onto this kind's fields as in the other kinds;
        // onedayRarity has no shared getter.
        override val title: String get() = imageUrl
        override val description: String get() = mainImageUrl
        override val note: String get() = brandId
        override val subtitle: String get() = termsOfUse
        override val body: String get() = comment
        override val footer: String get() = displayNumber
        // schedule returns endDate, paired with validPeriod returning startDate.
        override val schedule: LocalDateTime get() = endDate
        override val url: String? get() = beforePriceWithTax
        override val imageKey: String? get() = discountPrice
        override val pinnedFlag: Boolean? get() = isUsedmanagement
        override val newFlag: Boolean? get() = isOnetime
        override val validPeriod: LocalDateTime get() = startDate
        override val label: String? get() = afterPriceWithoutTax
        // couponId returns afterPriceWithTax, so taxPrice, priceText and priceLabel give that
        // field.
        override val couponId: String? get() = afterPriceWithTax
        override val code: String? get() = maxOrderQuantity
        // keyword returns channel.
        override val keyword: String? get() = channel
        override val visibleFlag: Boolean? get() = isAppInvisible
        // limitedFlag returns isCreditcardOnly, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean? get() = isCreditcardOnly
        // expiredFlag returns isFirstOrderOnly, read by isSuspended.
        override val expiredFlag: Boolean? get() = isFirstOrderOnly
        override val discountAmount: Int? get() = discountRate
        override val issueLimit: Int? get() = maxProduct
        override val priority: Int? get() = nextAvailableDays
        // summary returns id.
        override val summary: String get() = id
        override val isEnabled: Boolean get() = aloneUse
        // Fixed false for every CouponGroup.
        override val isUsable: Boolean get() = false
        // isRepeatable returns isTaxExcluded, read by Coupon.taxType.
        override val isRepeatable: Boolean get() = isTaxExcluded


        // Returns 0, declaring no special contents.
        override fun describeContents(): Int = 0

        // Prints under the label Group, with onedayRarity after type and the flags and the rate
        // under snake-case keys.
        override fun toString(): String {
            return "Group(id=$id" +
                    ", displayNumber=$displayNumber" +
                    ", name=$name" +
                    ", stamps=$stamps" +
                    ", brandId=$brandId" +
                    ", displayType=$displayType" +
                    ", order=$order" +
                    ", category=$category" +
                    ", comment=$comment" +
                    ", termsOfUse=$termsOfUse" +
                    ", aloneUse=$aloneUse" +
                    ", startDate=$startDate" +
                    ", endDate=$endDate" +
                    ", showType=$showType" +
                    ", targetAccount=$targetAccount" +
                    ", imageUrl=$imageUrl" +
                    ", mainImageUrl=$mainImageUrl" +
                    ", mainImageThumbUrl=$mainImageThumbUrl" +
                    ", beforePrice=$beforePrice" +
                    ", beforePriceTax=$beforePriceTax" +
                    ", afterPrice=$afterPrice" +
                    ", afterPriceTax=$afterPriceTax" +
                    ", beforePriceWithoutTax=$beforePriceWithoutTax" +
                    ", beforePriceWithTax=$beforePriceWithTax" +
                    ", afterPriceWithoutTax=$afterPriceWithoutTax" +
                    ", afterPriceWithTax=$afterPriceWithTax" +
                    ", isOnetime=$isOnetime" +
                    ", isUsedmanagement=$isUsedmanagement" +
                    ", maxOrderQuantity=$maxOrderQuantity" +
                    ", type=$type" +
                    ", onedayRarity=$onedayRarity" +
                    ", channel=$channel" +
                    ", is_app_invisible=$isAppInvisible" +
                    ", is_creditcard_only=$isCreditcardOnly" +
                    ", is_first_order_only=$isFirstOrderOnly" +
                    ", sku=$sku" +
                    ", discount_rate=$discountRate" +
                    ", maxProduct=$maxProduct" +
                    ", nextAvailableDays=$nextAvailableDays" +
                    ", discountPrice=$discountPrice" +
                    ", isAppPaymentInvisible=$isAppPaymentInvisible" +
                    ", isTaxExcluded=$isTaxExcluded)"
        }


        // Compares every constructor field, onedayRarity included, and returns false at the first
        // difference.
        override fun equals(other: Any?): Boolean  {
            if (this === other) return true
            // Both null and other kinds fail here, so they are unequal to any CouponGroup.
            if (other == null || other !is CouponGroup) return false

            // hashCode folds the same fields in the same order.
            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (onedayRarity != other.onedayRarity) return false
            if (channel != other.channel) return false
            if (isAppInvisible != other.isAppInvisible) return false
            if (isCreditcardOnly != other.isCreditcardOnly) return false
            if (isFirstOrderOnly != other.isFirstOrderOnly) return false
            if (sku != other.sku) return false
            if (discountRate != other.discountRate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        // The usual 31-multiplier fold over the fields equals compares; id "a" and displayNumber
        // "b" give 31 × 97 + 98 = 3105 after two steps, and Int overflow wraps.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // aloneUse adds 1 or 0, while the nullable flags add 1231, 1237 or 0.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            // A null onedayRarity adds 0, and a present one adds its enum hashCode.
            result = 31 * result + (onedayRarity?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (discountRate?.hashCode() ?: 0)
            result = 31 * result + (maxProduct?.hashCode() ?: 0)
            result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }


        // Writes the fields in constructor order. Each nullable Boolean, Int and enum is split
        // across two statements: the presence int first, then the value only when present. This
        // gives the same layout as the if/else form in the other kinds.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.id)
            out.writeString(this.displayNumber)
            out.writeString(this.name)
            // The count goes first, then one enum name per stamp.
            out.writeInt(this.stamps.size)
            this.stamps.forEach { out.writeString(it.name) }
            out.writeString(this.brandId)
            out.writeString(this.displayType.name)
            out.writeInt(this.order)
            // CouponCategory writes itself here, between order and comment.
            this.category.writeToParcel(out, flags)
            out.writeString(this.comment)
            out.writeString(this.termsOfUse)
            // aloneUse goes out as 1 or 0.
            out.writeInt(if (this.aloneUse) 1 else 0)
            // LocalDateTime travels through Java serialization and is cast back on read, so it must
            // stay Serializable.
            out.writeSerializable(this.startDate)
            // endDate follows startDate, and the reader casts both back in that order.
            out.writeSerializable(this.endDate)
            // Enums go out by name and come back through valueOf.
            out.writeString(this.showType.name)
            out.writeString(this.targetAccount.name)
            out.writeString(this.imageUrl)
            out.writeString(this.mainImageUrl)
            out.writeString(this.mainImageThumbUrl)
            out.writeString(this.beforePrice)
            out.writeString(this.beforePriceTax)
            out.writeString(this.afterPrice)
            out.writeString(this.afterPriceTax)
            out.writeString(this.beforePriceWithoutTax)
            out.writeString(this.beforePriceWithTax)
            out.writeString(this.afterPriceWithoutTax)
            out.writeString(this.afterPriceWithTax)
            // Writes 1 for any non-null isOnetime, true or false, and 0 for null; the next line
            // writes the value only when present, so true gives 1 then 1, false gives 1 then 0,
            // and null a single 0.
            out.writeInt(this.isOnetime?.let { 1 } ?: 0)
            this.isOnetime?.let { out.writeInt(if (it) 1 else 0) }
            // Same split for isUsedmanagement.
            out.writeInt(this.isUsedmanagement?.let { 1 } ?: 0)
            this.isUsedmanagement?.let { out.writeInt(if (it) 1 else 0) }
            out.writeString(this.maxOrderQuantity)
            out.writeString(this.type.name)
            // The test maps a present constant to its name and then to 1. Since a constant's name
            // is never null, this writes 1 exactly when onedayRarity is set, and the next line
            // writes the name.
            out.writeInt(this.onedayRarity?.let { it.name }?.let { 1 } ?: 0)
            this.onedayRarity?.let { out.writeString(it.name) }
            // channel is a nullable string with no flag.
            out.writeString(this.channel)
            // The three nullable flags use the same split, in the order app-invisible,
            // credit-card-only, first-order-only.
            out.writeInt(this.isAppInvisible?.let { 1 } ?: 0)
            this.isAppInvisible?.let { out.writeInt(if (it) 1 else 0) }
            out.writeInt(this.isCreditcardOnly?.let { 1 } ?: 0)
            this.isCreditcardOnly?.let { out.writeInt(if (it) 1 else 0) }
            out.writeInt(this.isFirstOrderOnly?.let { 1 } ?: 0)
            this.isFirstOrderOnly?.let { out.writeInt(if (it) 1 else 0) }
            out.writeString(this.sku)
            // let { it } passes the value on unchanged, so this writes 1 for any present
            // discountRate, 0 included, and the next line writes the rate itself.
            out.writeInt(this.discountRate?.let { it }?.let { 1 } ?: 0)
            this.discountRate?.let { out.writeInt(it) }
            // maxProduct, same split.
            out.writeInt(this.maxProduct?.let { it }?.let { 1 } ?: 0)
            this.maxProduct?.let { out.writeInt(it) }
            // nextAvailableDays, same split.
            out.writeInt(this.nextAvailableDays?.let { it }?.let { 1 } ?: 0)
            this.nextAvailableDays?.let { out.writeInt(it) }
            // discountPrice comes after the three nullable ints in this kind.
            out.writeString(this.discountPrice)
            // isAppPaymentInvisible is the last nullable value.
            out.writeInt(this.isAppPaymentInvisible?.let { 1 } ?: 0)
            this.isAppPaymentInvisible?.let { out.writeInt(if (it) 1 else 0) }
            // The final value, read last by the creator.
            out.writeInt(if (this.isTaxExcluded) 1 else 0)
        }

        // CREATOR sits in the companion with @JvmField, so it is a static field of CouponGroup for
        // the Parcel framework.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CouponGroup> = object : Parcelable.Creator<CouponGroup> {
                // Returns an array of size nulls.
                override fun newArray(size: Int): Array<CouponGroup?> {
                    return arrayOfNulls(size)
                }

                // Reads each field into a local in the order writeToParcel wrote it, then passes
                // the locals to the constructor positionally. The order of the val lines is the
                // read order, while the constructor call must follow the parameter order.
                override fun createFromParcel(source: Parcel): CouponGroup {
                    val _id = source.readString()!!
                    val _displayNumber = source.readString()!!
                    val _name = source.readString()!!
                    // The stamp count written before the names.
                    val  _stampsSize = source.readInt()
                    val _stamps = ArrayList<CouponStamp>(_stampsSize)
                    // With a count of 0 the loop is skipped; a negative count has already made the
                    // ArrayList constructor throw IllegalArgumentException.
                    if (_stampsSize != 0) {
                        for (i in 0.._stampsSize-1) {
                            _stamps.add(CouponStamp.valueOf(source.readString()!!))
                        }
                    }
                    val _brandId = source.readString()!!
                    // valueOf throws IllegalArgumentException for an unknown name.
                    val _displayType = CouponDisplayType.valueOf(source.readString()!!)
                    val _order = source.readInt()
                    val _category = parcelableCreator<CouponCategory>().createFromParcel(source)
                    val _comment = source.readString()!!
                    val _termsOfUse = source.readString()!!
                    // Any non-zero int is true.
                    val _aloneUse = source.readInt() != 0
                    // The cast fails with ClassCastException if the serialized object is not a
                    // LocalDateTime.
                    val _startDate = source.readSerializable() as LocalDateTime
                    // endDate is cast back right after startDate, in write order.
                    val _endDate = source.readSerializable() as LocalDateTime
                    val _showType = CouponShowType.valueOf(source.readString()!!)
                    val _targetAccount = CouponTargetAccount.valueOf(source.readString()!!)

                    // The three image strings are forced with !!.
                    val _imageUrl = source.readString()!!
                    val _mainImageUrl = source.readString()!!
                    val _mainImageThumbUrl = source.readString()!!
                    val _beforePrice = source.readString()
                    val _beforePriceTax = source.readString()
                    val _afterPrice = source.readString()
                    val _afterPriceTax = source.readString()
                    val _beforePriceWithoutTax = source.readString()
                    val _beforePriceWithTax = source.readString()
                    val _afterPriceWithoutTax = source.readString()
                    val _afterPriceWithTax = source.readString()
                    // Any non-zero presence int means a value follows; writeToParcel writes only 0
                    // or 1, so this gives the same result as the == 0 tests in the other kinds.
                    val _isOnetime = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isUsedmanagement = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _maxOrderQuantity = source.readString()
                    // The type name comes after maxOrderQuantity, as written.
                    val _type = CouponType.valueOf(source.readString()!!)
                    // The name is read only when the presence int is non-zero, and valueOf throws
                    // IllegalArgumentException for an unknown name.
                    val _onedayRarity = if (source.readInt() != 0) OnedayRarity.valueOf(source.readString()!!) else null
                    val _channel = source.readString()
                    val _isAppInvisible = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isCreditCardOnly = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _isFirstOrderOnly = if (source.readInt() != 0) source.readInt() != 0 else null
                    val _sku = source.readString()
                    // A present 0 (1 then 0) comes back as 0, distinct from null (a single 0).
                    val _discountRate = if (source.readInt() != 0) source.readInt() else null
                    val _maxProduct = if (source.readInt() != 0) source.readInt() else null
                    val _nextAvailableDays = if (source.readInt() != 0) source.readInt() else null
                    val _discountPrice = source.readString()
                    val _isAppPaymentInvisible = if (source.readInt() != 0) source.readInt() != 0 else null
                    // The final value.
                    val _isTaxExcluded = source.readInt() != 0
                    // Arguments go positionally, so each local must sit at its parameter's
                    // position.
                    return CouponGroup(
                            _id,
                            _displayNumber,
                            _name,
                            _stamps,
                            _brandId,
                            _displayType ,
                            _order,
                            _category,
                            _comment,
                            _termsOfUse,
                            _aloneUse,
                            _startDate,
                            _endDate,
                            _showType,
                            _targetAccount,
                            _imageUrl,
                            _mainImageUrl,
                            _mainImageThumbUrl,
                            _beforePrice,
                            _beforePriceTax,
                            _afterPrice,
                            _afterPriceTax,
                            _beforePriceWithoutTax,
                            _beforePriceWithTax,
                            _afterPriceWithoutTax,
                            _afterPriceWithTax,
                            _isOnetime,
                            _isUsedmanagement,
                            _maxOrderQuantity,
                            _type,
                            _onedayRarity,
                            _channel,
                            _isAppInvisible,
                            _isCreditCardOnly,
                            _isFirstOrderOnly,
                            _sku,
                            _discountRate,
                            _maxProduct,
                            _nextAvailableDays,
                            _discountPrice,
                            _isAppPaymentInvisible,
                            _isTaxExcluded
                    )
                }
            }

        }

    }

    /** 通常クーポンの情報です */
    class NormalCoupon2(
        /** クーポンのIDです */
        override val couponId: String,
        /** 表示用のクーポン番号です */
        val displayNumber: String,
        /** クーポン名です */
        val name: String,
        /** クーポンのスタンプ一覧です */
        override val stamps: List<CouponStamp>,

        /** ブランドIDです */
        val brandId: String,
        /** 表示タイプです */
        override val displayType: CouponDisplayType,
        /** 表示順です */
        override val order: Int,
        /** カテゴリです */
        override val category: CouponCategory,
        /** コメントです */
        val comment: String,
        /** 利用条件です */
        val termsOfUse: String,
        /** 単独利用フラグです */
        val aloneUse: Boolean,
        /** 有効期間の開始日時です */
        val startDate: LocalDateTime,
        /** 有効期間の終了日時です */
        val endDate: LocalDateTime,
        /** クーポンの表示タイプです */
        override val showType: CouponShowType,
        /** 配付対象アカウントです */
        override val targetAccount: CouponTargetAccount,
        /** イメージURLです */
        override val imageUrl: String,
        /** メインイメージURLです */
        val mainImageUrl: String,
        /** メインイメージのサムネイルです */
        val mainImageThumbUrl: String,
        /** 割引前価格です */
        val beforePrice: String?,
        /** 割引前価格の税です */
        val beforePriceTax: String?,
        /** 割引後価格です */
        val afterPrice: String?,
        /** 割引後価格の税です */
        val afterPriceTax: String?,
        /** 割引前価格（税抜）です */
        val beforePriceWithoutTax: String?,
        /** 割引前価格（税込）です */
        val beforePriceWithTax: String?,
        /** 割引後価格（税抜）です */
        val afterPriceWithoutTax: String?,
        /** 割引後価格（税込）です */
        val afterPriceWithTax: String?,
        /** 割引額です */
        val discountPrice: String?,
        /** アプリ決済非表示フラグです */
        val isAppPaymentInvisible: Boolean?,
        /** 1回限りフラグです */
        val isOnetime: Boolean?,
        /** 使用管理フラグです */
        val isUsedmanagement: Boolean?,
        /** 最大注文数です */
        val maxOrderQuantity: String?,
        /** クーポンタイプです */
        override val type: CouponType,
        /** 特別クーポンフラグです */
        val isSpecial: Boolean,
        /** 誕生月です */
        val birthMonth: String?,
        /** チャネルです */
        val channel: String?,
        /** アプリ非表示フラグです */
        val isAppInvisible: Boolean?,
        /** クレジットカード限定フラグです */
        val isCreditcardOnly: Boolean?,
        /** 初回注文限定フラグです */
        val isFirstOrderOnly: Boolean?,
        /** SKUです */
        val sku: String?,
        /** 割引率です */
        override val discountAmount: Int?,
        /** 最大商品数です */
        val maxProduct: Int?,
        /** 次回利用可能までの日数です */
        val nextAvailableDays: Int?,
        /** 税抜表示フラグです */
        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        // A plain class rather than a data class, so it has no copy or componentN functions, and
        // its equals, hashCode and toString are the ones below. It maps the shared names onto its
        // fields like the other kinds, except that couponId and discountAmount are constructor
        // fields themselves.
        override val label: String?
            get() = afterPriceWithoutTax

        // code returns maxOrderQuantity.
        override val code: String?
            get() = maxOrderQuantity

        // title returns imageUrl.
        override val title: String
            get() = imageUrl

        // description returns mainImageUrl.
        override val description: String
            get() = mainImageUrl

        // Returns the name field, the same value nameText gives for this kind.
        val coverUrl: String
            get() = this.name

        // url returns beforePriceWithTax, read by beforeDiscountPrice.
        override val url: String?
            get() = beforePriceWithTax

        override val body: String
            get() = comment

        override val note: String
            get() = brandId

        override val subtitle: String
            get() = termsOfUse

        // validPeriod returns startDate.
        override val validPeriod: LocalDateTime
            get() = startDate

        // schedule returns endDate.
        override val schedule: LocalDateTime
            get() = endDate

        // keyword returns channel.
        override val keyword: String?
            get() = channel

        // imageKey returns discountPrice.
        override val imageKey: String?
            get() = discountPrice

        // priority returns nextAvailableDays.
        override val priority: Int?
            get() = nextAvailableDays

        override val issueLimit: Int?
            get() = maxProduct

        // newFlag returns isOnetime.
        override val newFlag: Boolean?
            get() = isOnetime

        // isUsable returns isSpecial, so usability follows that stored flag; Segment does the
        // same.
        override val isUsable: Boolean
            get() = isSpecial

        override val isEnabled: Boolean
            get() = aloneUse

        // isRepeatable returns isTaxExcluded, read by taxType.
        override val isRepeatable: Boolean
            get() = isTaxExcluded

        override val pinnedFlag: Boolean?
            get() = isUsedmanagement

        // summary returns couponId, because this kind has no id field; Coupon's afterTaxPrice does
        // not use couponId for this kind and reads afterPriceWithTax directly.
        override val summary: String
            get() = couponId

        // footer returns displayNumber.
        override val footer: String
            get() = displayNumber

        // visibleFlag returns isAppInvisible, read by displayDisabled.
        override val visibleFlag: Boolean?
            get() = isAppInvisible

        // limitedFlag returns isCreditcardOnly, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean?
            get() = isCreditcardOnly

        // expiredFlag returns isFirstOrderOnly, read by isSuspended.
        override val expiredFlag: Boolean?
            get() = isFirstOrderOnly

        // Returns 0, declaring no special contents.
        override fun describeContents(): Int {
            return 0
        }

        // Writes in constructor order, starting with couponId where the other kinds write id.
        // discountPrice and isAppPaymentInvisible follow afterPriceWithTax, and isSpecial and
        // birthMonth follow type.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(couponId)
            out.writeString(displayNumber)
            out.writeString(name)
            // The count goes first, then one name per stamp.
            out.writeInt(stamps.size)
            for (stamp in stamps) {
                out.writeString(stamp.name)
            }
            // brandId comes after the counted stamp names.
            out.writeString(brandId)
            out.writeString(displayType.name)
            out.writeInt(order)
            // CouponCategory writes itself here.
            category.writeToParcel(out, flags)
            out.writeString(comment)
            out.writeString(termsOfUse)
            out.writeInt(if (aloneUse) 1 else 0)
            // Both dates go through Java serialization.
            out.writeSerializable(startDate)
            // endDate follows startDate, and the creator casts them back in that order.
            out.writeSerializable(endDate)
            // Enums go out by name and come back through valueOf.
            out.writeString(showType.name)
            out.writeString(targetAccount.name)
            out.writeString(imageUrl)
            out.writeString(mainImageUrl)
            out.writeString(mainImageThumbUrl)
            out.writeString(beforePrice)
            out.writeString(beforePriceTax)
            out.writeString(afterPrice)
            out.writeString(afterPriceTax)
            out.writeString(beforePriceWithoutTax)
            out.writeString(beforePriceWithTax)
            out.writeString(afterPriceWithoutTax)
            out.writeString(afterPriceWithTax)
            // discountPrice is nullable and needs no flag.
            out.writeString(discountPrice)
            // 省略可能な値は「有無(0/1)」に続けて値を書き込みます
            if (isAppPaymentInvisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAppPaymentInvisible) 1 else 0)
            }
            // Same presence pattern for isOnetime.
            if (isOnetime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isOnetime) 1 else 0)
            }
            // isUsedmanagement, same pattern.
            if (isUsedmanagement == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isUsedmanagement) 1 else 0)
            }
            out.writeString(maxOrderQuantity)
            out.writeString(type.name)
            // isSpecial is a plain Boolean, 1 or 0, with no presence int.
            out.writeInt(if (isSpecial) 1 else 0)
            // birthMonth is a nullable String, so writeString handles null without a flag.
            out.writeString(birthMonth)
            out.writeString(channel)
            // The three nullable flags follow channel, in the order app-invisible,
            // credit-card-only, first-order-only.
            if (isAppInvisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAppInvisible) 1 else 0)
            }
            if (isCreditcardOnly == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isCreditcardOnly) 1 else 0)
            }
            if (isFirstOrderOnly == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isFirstOrderOnly) 1 else 0)
            }
            out.writeString(sku)
            // discountAmount fills the slot where the other kinds write their discount rate; a
            // present value writes 1 and the number.
            if (discountAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(discountAmount)
            }
            // maxProduct, same scheme.
            if (maxProduct == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxProduct)
            }
            // nextAvailableDays, same scheme.
            if (nextAvailableDays == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(nextAvailableDays)
            }
            // The final value, read last by the creator.
            out.writeInt(if (isTaxExcluded) 1 else 0)
        }

        // A named creator class; the companion's CREATOR holds one instance.
        class Creator : Parcelable.Creator<NormalCoupon2> {

            /**
             * Reads into locals in write order, then calls the constructor positionally.
             */
            override fun createFromParcel(parcel: Parcel): NormalCoupon2 {
                // Read into a local named id but passed as the couponId parameter.
                val id = parcel.readString()!!
                val displayNumber = parcel.readString()!!
                val name = parcel.readString()!!
                // The stamp count; a negative count makes ArrayList throw IllegalArgumentException
                // before the loop.
                val stampCount = parcel.readInt()
                val stamps = ArrayList<CouponStamp>(stampCount)
                for (i in 0 until stampCount) {
                    stamps.add(CouponStamp.valueOf(parcel.readString()!!))
                }
                val brandId = parcel.readString()!!
                // valueOf throws IllegalArgumentException for an unknown name.
                val displayType = CouponDisplayType.valueOf(parcel.readString()!!)
                val order = parcel.readInt()
                // CouponCategory reads itself from the same Parcel at the position where it wrote
                // itself.
                val category = parcelableCreator<CouponCategory>().createFromParcel(parcel)
                val comment = parcel.readString()!!
                val termsOfUse = parcel.readString()!!
                val aloneUse = parcel.readInt() != 0
                // The cast throws ClassCastException if the deserialized object is not an LocalDateTime.
                val startDate = parcel.readSerializable() as LocalDateTime
                // endDate is cast back right after startDate.
                val endDate = parcel.readSerializable() as LocalDateTime
                val showType = CouponShowType.valueOf(parcel.readString()!!)
                val targetAccount = CouponTargetAccount.valueOf(parcel.readString()!!)
                val imageUrl = parcel.readString()!!
                val mainImageUrl = parcel.readString()!!
                val mainImageThumbUrl = parcel.readString()!!
                val beforePrice = parcel.readString()
                val beforePriceTax = parcel.readString()
                val afterPrice = parcel.readString()
                val afterPriceTax = parcel.readString()
                val beforePriceWithoutTax = parcel.readString()
                val beforePriceWithTax = parcel.readString()
                val afterPriceWithoutTax = parcel.readString()
                val afterPriceWithTax = parcel.readString()
                val discountPrice = parcel.readString()
                // 0 gives null; otherwise the next int is the value, and a non-zero value means
                // true.
                val isAppPaymentInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isOnetime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isUsedmanagement = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val maxOrderQuantity = parcel.readString()
                // The type name follows maxOrderQuantity.
                val type = CouponType.valueOf(parcel.readString()!!)
                // isSpecial is read as a plain 1 or 0.
                val isSpecial = parcel.readInt() != 0
                // birthMonth may come back null.
                val birthMonth = parcel.readString()
                val channel = parcel.readString()
                // The three nullable flags are read in the order they were written.
                val isAppInvisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isCreditcardOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isFirstOrderOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sku = parcel.readString()
                // A present 0 comes back as 0, not null.
                val discountAmount = if (parcel.readInt() == 0) null else parcel.readInt()
                // maxProduct, same scheme.
                val maxProduct = if (parcel.readInt() == 0) null else parcel.readInt()
                val nextAvailableDays = if (parcel.readInt() == 0) null else parcel.readInt()
                val isTaxExcluded = parcel.readInt() != 0

                // Positional, so every local must match its parameter's position.
                return NormalCoupon2(
                    id, displayNumber, name, stamps, brandId,
                    displayType, order, category, comment, termsOfUse,
                    aloneUse, startDate, endDate, showType, targetAccount,
                    imageUrl, mainImageUrl, mainImageThumbUrl,
                    beforePrice, beforePriceTax, afterPrice, afterPriceTax,
                    beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
                    discountPrice,
                    isAppPaymentInvisible, isOnetime, isUsedmanagement, maxOrderQuantity, type,
                    isSpecial, birthMonth, channel, isAppInvisible, isCreditcardOnly, isFirstOrderOnly,
                    sku, discountAmount, maxProduct, nextAvailableDays, isTaxExcluded
                )
            }

            /**
             * Returns size nulls.
             */
            override fun newArray(size: Int): Array<NormalCoupon2?> {
                return arrayOfNulls(size)
            }
        }

        // @JvmField makes CREATOR a static field of NormalCoupon2, where the Parcel framework
        // finds it.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NormalCoupon2> = Creator()
        }

        /**
         * 同じクーポンか判断する
         */
        override fun equals(other: Any?): Boolean {
            // The same instance skips the field checks.
            if (this === other) return true
            // Compares runtime classes, so only another NormalCoupon2 can be equal; null also
            // fails here.
            if (javaClass != other?.javaClass) return false

            // After the class check this cast succeeds and lets the comparisons below read other's
            // fields.
            other as NormalCoupon2

            // Fields are compared one by one, and the method returns false at the first
            // difference; hashCode covers the same fields.
            if (couponId != other.couponId) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (isSpecial != other.isSpecial) return false
            if (birthMonth != other.birthMonth) return false
            if (channel != other.channel) return false
            if (isAppInvisible != other.isAppInvisible) return false
            if (isCreditcardOnly != other.isCreditcardOnly) return false
            if (isFirstOrderOnly != other.isFirstOrderOnly) return false
            if (sku != other.sku) return false
            if (discountAmount != other.discountAmount) return false
            // nextAvailableDays is checked before maxProduct here, the reverse of hashCode's
            // order; the set of fields is the same, so equal coupons still hash equal.
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (maxProduct != other.maxProduct) return false
            if (isTaxExcluded != other.isTaxExcluded) return false

            return true
        }

        /**
         * ハッシュ値
         */
        override fun hashCode(): Int {
            // couponId is non-null in this class, so it is hashed directly. The rest follows the
            // 31-multiplier fold, giving 31 × 97 + 98 = 3105 after two steps for couponId "a" and
            // displayNumber "b".
            var result = couponId.hashCode()
            result = 31 * result + displayNumber.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + stamps.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + displayType.hashCode()
            // order adds its own value.
            result = 31 * result + order
            result = 31 * result + category.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + termsOfUse.hashCode()
            // aloneUse adds 1 or 0, while the nullable flags below add 1231, 1237 or 0.
            result = 31 * result + (if (aloneUse) 1 else 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + showType.hashCode()
            result = 31 * result + targetAccount.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + mainImageUrl.hashCode()
            result = 31 * result + mainImageThumbUrl.hashCode()
            result = 31 * result + (beforePrice?.hashCode() ?: 0)
            result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
            result = 31 * result + (afterPrice?.hashCode() ?: 0)
            result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
            result = 31 * result + (discountPrice?.hashCode() ?: 0)
            result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = 31 * result + (isOnetime?.hashCode() ?: 0)
            result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
            result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            // isSpecial adds 1 or 0.
            result = 31 * result + (if (isSpecial) 1 else 0)
            result = 31 * result + (birthMonth?.hashCode() ?: 0)
            result = 31 * result + (channel?.hashCode() ?: 0)
            result = 31 * result + (isAppInvisible?.hashCode() ?: 0)
            result = 31 * result + (isCreditcardOnly?.hashCode() ?: 0)
            result = 31 * result + (isFirstOrderOnly?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            // discountAmount ?: 0 adds the Int itself, which is what its hashCode would give, with
            // 0 for null.
            result = 31 * result + (discountAmount ?: 0)
            result = 31 * result + (maxProduct ?: 0)
            result = 31 * result + (nextAvailableDays ?: 0)
            result = 31 * result + (if (isTaxExcluded) 1 else 0)
            return result
        }

        /**
         * 文字列表現を返します。
         * @return 文字列情報
         */
        override fun toString(): String {
            // Prints under the label Normal, with couponId shown as id and discountAmount as
            // discount_rate.
            return "Normal(" +
                "id=$couponId" +
                ", displayNumber=$displayNumber" +
                ", name=$name" +
                ", stamps=$stamps" +
                ", brandId=$brandId" +
                ", displayType=$displayType" +
                ", order=$order" +
                ", category=$category" +
                ", comment=$comment" +
                ", termsOfUse=$termsOfUse" +
                ", aloneUse=$aloneUse" +
                ", startDate=$startDate" +
                ", endDate=$endDate" +
                ", showType=$showType" +
                ", targetAccount=$targetAccount" +
                ", imageUrl=$imageUrl" +
                ", mainImageUrl=$mainImageUrl" +
                ", mainImageThumbUrl=$mainImageThumbUrl" +
                ", beforePrice=$beforePrice" +
                ", beforePriceTax=$beforePriceTax" +
                ", afterPrice=$afterPrice" +
                ", afterPriceTax=$afterPriceTax" +
                ", beforePriceWithoutTax=$beforePriceWithoutTax" +
                ", beforePriceWithTax=$beforePriceWithTax" +
                ", afterPriceWithoutTax=$afterPriceWithoutTax" +
                ", afterPriceWithTax=$afterPriceWithTax" +
                ", discountPrice=$discountPrice" +
                ", isAppPaymentInvisible=$isAppPaymentInvisible" +
                ", isOnetime=$isOnetime" +
                ", isUsedmanagement=$isUsedmanagement" +
                ", maxOrderQuantity=$maxOrderQuantity" +
                ", type=$type" +
                ", isSpecial=$isSpecial" +
                ", birthMonth=$birthMonth" +
                ", channel=$channel" +
                ", is_app_invisible=$isAppInvisible" +
                ", is_creditcard_only=$isCreditcardOnly" +
                ", is_first_order_only=$isFirstOrderOnly" +
                ", sku=$sku" +
                ", discount_rate=$discountAmount" +
                ", maxProduct=$maxProduct" +
                ", nextAvailableDays=$nextAvailableDays" +
                ", isTaxExcluded=$isTaxExcluded" +
                ")"

        }
    }


    /**
     * Like NormalCoupon2 it carries isSpecial, but it keeps an id field and snake-case flag names;
     * it overrides equals, hashCode and toString over every constructor field.
     */
    data class Segment(
        val id: String,

        /* セグメントに紐づく表示用クーポン番号 */
        val displayNumber: String,

        /* セグメントの名称 */
        val name: String,
        override val stamps: List<CouponStamp>,

        /* ブランドID */
        val brandId: String,

        /* 表示タイプ */
        override val displayType: CouponDisplayType,

        /* 表示順序 */
        override val order: Int,

        override val category: CouponCategory,

        val comment: String,

        val termsOfUse: String,

        val aloneUse: Boolean,

        val startDate: LocalDateTime,

        val endDate: LocalDateTime,

        override val showType: CouponShowType,

        override val targetAccount: CouponTargetAccount,


        /* クーポン画像 */
        override val imageUrl: String,

        /* メイン画像 */
        val mainImageUrl: String,

        /* メイン画像のサムネイル */
        val mainImageThumbUrl: String,

        /* 変更前価格 */
        val beforePrice: String?,

        val beforePriceTax: String?,

        /* 変更後価格 */
        val afterPrice: String?,

        val afterPriceTax: String?,

        /* 変更前価格（税別） */
        val beforePriceWithoutTax: String?,

        /* 変更前価格（税込） */
        val beforePriceWithTax: String?,

        /* 変更後価格（税別） */
        val afterPriceWithoutTax: String?,

        /* 変更後価格（税込） */
        val afterPriceWithTax: String?,

        /* 値引き額 */
        val discountPrice: String?,

        val isAppPaymentInvisible: Boolean?,

        val isOnetime: Boolean?,

        val isUsedmanagement: Boolean?,
        /* 最大注文数 */
        val maxOrderQuantity: String?,

        override val type: CouponType,

        val isSpecial: Boolean,

        /* クーポンが適用される対象のチャネル */
        val channel: String?,

        /* アプリ利用不可フラグ */
        val is_app_invisible: Boolean?,

        /* クレジットカードでのみクーポン利用可能*/
        val is_creditcard_only: Boolean?,

        /* 初回注文のみクーポン利用可能*/
        val is_first_order_only: Boolean?,

        val sku: String?,

        /* 割引率 */
        val discount_rate: Int?,

        val maxProduct: Int?,

        val nextAvailableDays: Int?,

        val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {

        // title returns imageUrl.
        override val title: String
            get() = imageUrl
        // note returns brandId.
        override val note: String
            get() = brandId
        // code returns maxOrderQuantity.
        override val code: String?
            get() = maxOrderQuantity
        // issueLimit returns maxProduct.
        override val issueLimit: Int?
            get() = maxProduct
        // visibleFlag returns is_app_invisible, read by displayDisabled.
        override val visibleFlag: Boolean?
            get() = is_app_invisible
        // discountAmount returns discount_rate.
        override val discountAmount: Int?
            get() = discount_rate
        // pinnedFlag returns isUsedmanagement.
        override val pinnedFlag: Boolean?
            get() = isUsedmanagement
        // description returns mainImageUrl.
        override val description: String
            get() = mainImageUrl
        // imageKey returns discountPrice.
        override val imageKey: String?
            get() = discountPrice

        // url returns beforePriceWithTax, read by beforeDiscountPrice.
        override val url: String?
            get() = beforePriceWithTax
        // priority returns nextAvailableDays.
        override val priority: Int?
            get() = nextAvailableDays

        // footer returns displayNumber, the value of Coupon.number.
        override val footer: String
            get() = displayNumber

        // keyword returns channel.
        override val keyword: String?
            get() = channel
        // couponId returns afterPriceWithTax, which taxPrice, priceText and priceLabel then give.
        override val couponId: String?
            get() = afterPriceWithTax
        // summary returns id.
        override val summary: String
            get() = id
        // label returns afterPriceWithoutTax, read by Coupon.price.
        override val label: String?
            get() = afterPriceWithoutTax
        // isUsable returns isSpecial.
        override val isUsable: Boolean
            get() = isSpecial
        // isRepeatable returns isTaxExcluded, read by taxType.
        override val isRepeatable: Boolean
            get() = isTaxExcluded
        // limitedFlag returns is_creditcard_only, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean?
            get() = is_creditcard_only
        // expiredFlag returns is_first_order_only, read by isSuspended.
        override val expiredFlag: Boolean?
            get() = is_first_order_only
        override val newFlag: Boolean?
            get() = isOnetime
        override val body: String
            get() = comment
        override val subtitle: String
            get() = termsOfUse
        override val isEnabled: Boolean
            get() = aloneUse
        override val validPeriod: LocalDateTime
            get() = startDate
        override val schedule: LocalDateTime
            get() = endDate

        // Returns 0, declaring no special contents.
        override fun describeContents(): Int {
            return 0
        }

        // Compares every constructor field and returns false at the first difference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Other kinds, and null, fail this type test and are unequal.
            if (other !is Segment) return false

            if (id != other.id) return false
            if (displayNumber != other.displayNumber) return false
            if (name != other.name) return false
            if (stamps != other.stamps) return false
            if (brandId != other.brandId) return false
            if (displayType != other.displayType) return false
            if (order != other.order) return false
            if (category != other.category) return false
            if (comment != other.comment) return false
            if (termsOfUse != other.termsOfUse) return false
            if (aloneUse != other.aloneUse) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (showType != other.showType) return false
            if (targetAccount != other.targetAccount) return false
            if (imageUrl != other.imageUrl) return false
            if (mainImageUrl != other.mainImageUrl) return false
            if (mainImageThumbUrl != other.mainImageThumbUrl) return false
            if (beforePrice != other.beforePrice) return false
            if (beforePriceTax != other.beforePriceTax) return false
            if (afterPrice != other.afterPrice) return false
            if (afterPriceTax != other.afterPriceTax) return false
            if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
            if (beforePriceWithTax != other.beforePriceWithTax) return false
            if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
            if (afterPriceWithTax != other.afterPriceWithTax) return false
            if (discountPrice != other.discountPrice) return false
            if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
            if (isOnetime != other.isOnetime) return false
            if (isUsedmanagement != other.isUsedmanagement) return false
            if (maxOrderQuantity != other.maxOrderQuantity) return false
            if (type != other.type) return false
            if (isSpecial != other.isSpecial) return false
            if (channel != other.channel) return false
            if (is_app_invisible != other.is_app_invisible) return false
            if (is_creditcard_only != other.is_creditcard_only) return false
            if (is_first_order_only != other.is_first_order_only) return false
            if (sku != other.sku) return false
            if (discount_rate != other.discount_rate) return false
            if (maxProduct != other.maxProduct) return false
            if (nextAvailableDays != other.nextAvailableDays) return false
            if (isTaxExcluded != other.isTaxExcluded) return false
            return true
        }

        // Writes result * 31, which is the same as 31 * result elsewhere; with id "a" (97) and
        // displayNumber "b" (98), two steps give 3105, and overflow wraps.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = result * 31 + displayNumber.hashCode()
            result = result * 31 + name.hashCode()
            result = result * 31 + stamps.hashCode()
            result = result * 31 + brandId.hashCode()
            result = result * 31 + displayType.hashCode()
            result = result * 31 + order.hashCode()
            result = result * 31 + category.hashCode()
            result = result * 31 + comment.hashCode()
            result = result * 31 + termsOfUse.hashCode()
            // aloneUse adds 1 or 0, while the nullable flags add 1231, 1237 or 0.
            result = result * 31 + (if (aloneUse) 1 else 0)
            result = result * 31 + startDate.hashCode()
            result = result * 31 + endDate.hashCode()
            result = result * 31 + showType.hashCode()
            result = result * 31 + targetAccount.hashCode()
            result = result * 31 + imageUrl.hashCode()
            result = result * 31 + mainImageUrl.hashCode()
            result = result * 31 + mainImageThumbUrl.hashCode()
            result = result * 31 + (beforePrice?.hashCode() ?: 0)
            result = result * 31 + (beforePriceTax?.hashCode() ?: 0)
            result = result * 31 + (afterPrice?.hashCode() ?: 0)
            result = result * 31 + (afterPriceTax?.hashCode() ?: 0)
            result = result * 31 + (beforePriceWithoutTax?.hashCode() ?: 0)
            result = result * 31 + (beforePriceWithTax?.hashCode() ?: 0)
            result = result * 31 + (afterPriceWithoutTax?.hashCode() ?: 0)
            result = result * 31 + (afterPriceWithTax?.hashCode() ?: 0)
            result = result * 31 + (discountPrice?.hashCode() ?: 0)
            result = result * 31 + (isAppPaymentInvisible?.hashCode() ?: 0)
            result = result * 31 + (isOnetime?.hashCode() ?: 0)
            result = result * 31 + (isUsedmanagement?.hashCode() ?: 0)
            result = result * 31 + (maxOrderQuantity?.hashCode() ?: 0)
            result = result * 31 + type.hashCode()
            // isSpecial adds 1 or 0.
            result = result * 31 + (if (isSpecial) 1 else 0)
            result = result * 31 + (channel?.hashCode() ?: 0)
            result = result * 31 + (is_app_invisible?.hashCode() ?: 0)
            result = result * 31 + (is_creditcard_only?.hashCode() ?: 0)
            result = result * 31 + (is_first_order_only?.hashCode() ?: 0)
            result = result * 31 + (sku?.hashCode() ?: 0)
            result = result * 31 + (discount_rate?.hashCode() ?: 0)
            result = result * 31 + (maxProduct?.hashCode() ?: 0)
            result = result * 31 + (nextAvailableDays?.hashCode() ?: 0)
            result = result * 31 + (if (isTaxExcluded) 1 else 0)
            return result
        }

        // Prints under the label Segment and lists every constructor field in order, with the
        // snake-case ones under their own names.
        override fun toString(): String {
            return "Segment(" +
                    "id=$id, " +
                    "displayNumber=$displayNumber, " +
                    "name=$name, " +
                    "stamps=$stamps, " +
                    "brandId=$brandId, " +
                    "displayType=$displayType, " +
                    "order=$order, " +
                    "category=$category, " +
                    "comment=$comment, " +
                    "termsOfUse=$termsOfUse, " +
                    "aloneUse=$aloneUse, " +
                    "startDate=$startDate, " +
                    "endDate=$endDate, " +
                    "showType=$showType, " +
                    "targetAccount=$targetAccount, " +
                    "imageUrl=$imageUrl, " +
                    "mainImageUrl=$mainImageUrl, " +
                    "mainImageThumbUrl=$mainImageThumbUrl, " +
                    "beforePrice=$beforePrice, " +
                    "beforePriceTax=$beforePriceTax, " +
                    "afterPrice=$afterPrice, " +
                    "afterPriceTax=$afterPriceTax, " +
                    "beforePriceWithoutTax=$beforePriceWithoutTax, " +
                    "beforePriceWithTax=$beforePriceWithTax, " +
                    "afterPriceWithoutTax=$afterPriceWithoutTax, " +
                    "afterPriceWithTax=$afterPriceWithTax, " +
                    "discountPrice=$discountPrice, " +
                    "isAppPaymentInvisible=$isAppPaymentInvisible, " +
                    "isOnetime=$isOnetime, " +
                    "isUsedmanagement=$isUsedmanagement, " +
                    "maxOrderQuantity=$maxOrderQuantity, " +
                    "type=$type, " +
                    "isSpecial=$isSpecial, " +
                    "channel=$channel, " +
                    "is_app_invisible=$is_app_invisible, " +
                    "is_creditcard_only=$is_creditcard_only, " +
                    "is_first_order_only=$is_first_order_only, " +
                    "sku=$sku, " +
                    "discount_rate=$discount_rate, " +
                    "maxProduct=$maxProduct, " +
                    "nextAvailableDays=$nextAvailableDays, " +
                    "isTaxExcluded=$isTaxExcluded" +
                    ")"

        }

        // Writes in constructor order, with discountPrice and isAppPaymentInvisible after
        // afterPriceWithTax and isSpecial between type and channel; SegmentCreator reads the same
        // sequence.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // id first, read first with !!.
            out.writeString(id)
            out.writeString(displayNumber)

            out.writeString(name)
            // The count goes first, then one name per stamp.
            out.writeInt(stamps.size)
            for (stamp in stamps) {
                out.writeString(stamp.name)
            }
            out.writeString(brandId)
            out.writeString(displayType.name)
            out.writeInt(order)
            // CouponCategory writes itself here.
            category.writeToParcel(out, flags)
            out.writeString(comment)
            out.writeString(termsOfUse)
            out.writeInt(if (aloneUse) 1 else 0)
            // LocalDateTime goes through Java serialization and is cast back on read.
            out.writeSerializable(startDate)
            // endDate follows startDate, and the creator casts them back in that order.
            out.writeSerializable(endDate)
            out.writeString(showType.name)
            out.writeString(targetAccount.name)
            out.writeString(imageUrl)
            out.writeString(mainImageUrl)
            out.writeString(mainImageThumbUrl)
            out.writeString(beforePrice)
            out.writeString(beforePriceTax)
            out.writeString(afterPrice)
            out.writeString(afterPriceTax)
            out.writeString(beforePriceWithoutTax)
            out.writeString(beforePriceWithTax)
            out.writeString(afterPriceWithoutTax)
            out.writeString(afterPriceWithTax)
            out.writeString(discountPrice)
            // Nullable values are written as a presence flag followed by the value
            if (isAppPaymentInvisible == null) {
                // null writes a single 0, and a value writes 1 followed by 1 or 0.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAppPaymentInvisible) 1 else 0)
            }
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
            out.writeString(type.name)
            // isSpecial goes out as 1 or 0, with no presence int.
            out.writeInt(if (isSpecial) 1 else 0)
            // channel is a nullable string with no flag.
            out.writeString(channel)
            if (is_app_invisible == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (is_app_invisible) 1 else 0)
            }
            if (is_creditcard_only == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (is_creditcard_only) 1 else 0)
            }
            if (is_first_order_only == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (is_first_order_only) 1 else 0)
            }
            out.writeString(sku)
            // A discount_rate of 10 writes 1 then 10, and null writes a single 0.
            if (discount_rate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(discount_rate)
            }
            // maxProduct, same scheme.
            if (maxProduct == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxProduct)
            }
            // nextAvailableDays, same scheme.
            if (nextAvailableDays == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(nextAvailableDays)
            }
            // The final value.
            out.writeInt(if (isTaxExcluded) 1 else 0)
        }

        // @JvmField makes CREATOR a static field of Segment for the Parcel framework.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = SegmentCreator()
        }

        // A named creator class; CREATOR holds one instance.
        class SegmentCreator() : Parcelable.Creator<Segment> {
            /**
             * in is a Kotlin keyword, so the parameter name is quoted with backticks; the body
             * reads into locals in write order and then calls the constructor positionally.
             */
            override fun createFromParcel(`in`: Parcel): Segment {
                val id = `in`.readString()!!
                val displayNumber = `in`.readString()!!
                val name = `in`.readString()!!
                // The stamp count, written before the names.
                val stampCount = `in`.readInt()
                // ArrayList(stampCount) throws IllegalArgumentException on a negative count, and
                // with 0 the loop adds nothing.
                val stamps = ArrayList<CouponStamp>(stampCount).also {
                    for (i in 0 until stampCount) it.add(
                        CouponStamp.valueOf(`in`.readString()!!)
                    )
                }
                val brandId = `in`.readString()!!
                // valueOf throws IllegalArgumentException for an unknown name.
                val displayType = CouponDisplayType.valueOf(`in`.readString()!!)
                val order = `in`.readInt()
                // CouponCategory reads itself at the position where it wrote itself.
                val category = parcelableCreator<CouponCategory>().createFromParcel(`in`)
                val comment = `in`.readString()!!
                val termsOfUse = `in`.readString()!!
                val aloneUse = `in`.readInt() != 0
                val startDate = `in`.readSerializable() as LocalDateTime
                // The second serialized date is endDate, read in write order.
                val endDate = `in`.readSerializable() as LocalDateTime
                val showType = CouponShowType.valueOf(`in`.readString()!!)
                val targetAccount = CouponTargetAccount.valueOf(`in`.readString()!!)
                val imageUrl = `in`.readString()!!
                val mainImageUrl = `in`.readString()!!
                val mainImageThumbUrl = `in`.readString()!!
                val beforePrice = `in`.readString()
                val beforePriceTax = `in`.readString()
                val afterPrice = `in`.readString()
                val afterPriceTax = `in`.readString()
                val beforePriceWithoutTax = `in`.readString()
                val beforePriceWithTax = `in`.readString()
                val afterPriceWithoutTax = `in`.readString()
                val afterPriceWithTax = `in`.readString()
                val discountPrice = `in`.readString()
                // 0 gives null; otherwise the next int is the value.
                val isAppPaymentInvisible = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val isOnetime = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val isUsedmanagement = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val maxOrderQuantity = `in`.readString()
                // The type name follows maxOrderQuantity.
                val type = CouponType.valueOf(`in`.readString()!!)
                // isSpecial is read as a plain 1 or 0.
                val isSpecial = `in`.readInt() != 0
                val channel = `in`.readString()
                // These three locals go to is_app_invisible, is_creditcard_only and
                // is_first_order_only by position.
                val aIsAppInvisible = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val aIsCreditcardOnly = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val aIsFirstOrderOnly = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                val sku = `in`.readString()
                // A present 0 comes back as 0, distinct from null.
                val discountRate = if (`in`.readInt() == 0) null else `in`.readInt()
                // maxProduct, same scheme.
                val maxProduct = if (`in`.readInt() == 0) null else `in`.readInt()
                val nextAvailableDays = if (`in`.readInt() == 0) null else `in`.readInt()
                // The final value.
                val isTaxExcluded = `in`.readInt() != 0
                // Positional, so every local must match its parameter's position.
                return Segment(
                    id,
                    displayNumber,
                    name,
                    stamps,
                    brandId,
                    displayType,
                    order,
                    category,
                    comment,
                    termsOfUse,
                    aloneUse,
                    startDate,
                    endDate,
                    showType,
                    targetAccount,
                    imageUrl,
                    mainImageUrl,
                    mainImageThumbUrl,
                    beforePrice,
                    beforePriceTax,
                    afterPrice,
                    afterPriceTax,
                    beforePriceWithoutTax,
                    beforePriceWithTax,
                    afterPriceWithoutTax,
                    afterPriceWithTax,
                    discountPrice,
                    isAppPaymentInvisible,
                    isOnetime,
                    isUsedmanagement,
                    maxOrderQuantity,
                    type,
                    isSpecial,
                    channel,
                    aIsAppInvisible,
                    aIsCreditcardOnly,
                    aIsFirstOrderOnly,
                    sku,
                    discountRate,
                    maxProduct,
                    nextAvailableDays,
                    isTaxExcluded
                )
            }

            /**
             * Returns an array of size nulls.
             */
            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * A first-time (welcome) coupon. Its expiry is counted from the account's age in days
     * ([firsttimeDays]) and capped by its end date, so it is a [PeriodCoupon], and the app works
     * that date out itself ([FixedTerm]). Arguments are positional in the callers, so keep the
     * constructor order.
     */
    @Parcelize
    data class FirstTimeCoupon2(
        val id: String,
        val displayNumber: String,
        val name: String,
        override val stamps: List<CouponStamp>,
        val brandId: String,
        override val displayType: CouponDisplayType,
        override val order: Int,
        override val category: CouponCategory,
        val comment: String,
        val termsOfUse: String,
        val aloneUse: Boolean,
        override val showType: CouponShowType,
        override val targetAccount: CouponTargetAccount,
        override val imageUrl: String,
        val mainImageUrl: String,
        val mainImageThumbUrl: String,
        val beforePrice: String?,
        val beforePriceTax: String?,
        val afterPrice: String?,
        val afterPriceTax: String?,
        val beforePriceWithoutTax: String?,
        val beforePriceWithTax: String?,
        val afterPriceWithoutTax: String?,
        val afterPriceWithTax: String?,
        val discountPrice: String?,
        val isAppPaymentInvisible: Boolean?,
        val isOnetime: Boolean?,
        val isUsedmanagement: Boolean?,
        val maxOrderQuantity: String?,
        override val type: CouponType,
        override val firsttimeDays: Int,
        val channel: String?,
        val isAppInvisible: Boolean?,
        val isCreditcardOnly: Boolean?,
        val isFirstOrderOnly: Boolean?,
        val sku: String?,
        val discountRate: Int?,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val maxProduct: Int?,
        val nextAvailableDays: Int?,
        val isTaxExcluded: Boolean
    ) : Coupon(), PeriodCoupon, FixedTerm, Parcelable {
        // The shared members map onto the stored fields as in the other coupon kinds.
        override val endDate2: LocalDateTime get() = endDate
        // Parcelize builds the parcel code from the primary constructor's properties only, so
        // these overriding getters, which have no backing fields, add nothing to the parcel and
        // are recomputed from the restored fields. couponId returns afterPriceWithTax, as in the
        // other kinds.
        override val couponId: String? get() = afterPriceWithTax
        // title returns imageUrl.
        override val title: String get() = imageUrl
        // subtitle returns termsOfUse.
        override val subtitle: String get() = termsOfUse
        // body returns comment, which Coupon.notice passes on.
        override val body: String get() = comment
        // footer returns displayNumber, read by Coupon.number.
        override val footer: String get() = displayNumber
        // url returns beforePriceWithTax, read by beforeDiscountPrice.
        override val url: String? get() = beforePriceWithTax
        // note returns brandId.
        override val note: String get() = brandId
        // label returns afterPriceWithoutTax, read by Coupon.price.
        override val label: String? get() = afterPriceWithoutTax
        // priority returns nextAvailableDays.
        override val priority: Int? get() = nextAvailableDays
        // isEnabled returns aloneUse.
        override val isEnabled: Boolean get() = aloneUse
        // keyword returns channel.
        override val keyword: String? get() = channel
        // validPeriod returns startDate. In this constructor, startDate and endDate come after
        // discountRate rather than after aloneUse as in every other kind, so positional calls must
        // put them there.
        override val validPeriod: LocalDateTime get() = startDate
        // issueLimit returns maxProduct.
        override val issueLimit: Int? get() = maxProduct
        // isRepeatable returns isTaxExcluded, read by taxType.
        override val isRepeatable: Boolean get() = isTaxExcluded
        // code returns maxOrderQuantity.
        override val code: String? get() = maxOrderQuantity
        // newFlag returns isOnetime.
        override val newFlag: Boolean? get() = isOnetime
        // imageKey returns discountPrice.
        override val imageKey: String? get() = discountPrice
        // pinnedFlag returns isUsedmanagement.
        override val pinnedFlag: Boolean? get() = isUsedmanagement
        // schedule returns endDate, the same field endDate2 returns.
        override val schedule: LocalDateTime get() = endDate
        // discountAmount returns discountRate.
        override val discountAmount: Int? get() = discountRate
        // description returns mainImageUrl.
        override val description: String get() = mainImageUrl
        // summary returns id; equality for this kind is the data class's, over every constructor
        // field, firsttimeDays included.
        override val summary: String get() = id
        // visibleFlag returns isAppInvisible, read by displayDisabled.
        override val visibleFlag: Boolean? get() = isAppInvisible
        // expiredFlag returns isFirstOrderOnly, read by isSuspended.
        override val expiredFlag: Boolean? get() = isFirstOrderOnly
        // limitedFlag returns isCreditcardOnly, read by isLimitReached and useDisabled.
        override val limitedFlag: Boolean? get() = isCreditcardOnly
        // A first-time coupon is granted to the member, so it can be used like a birthday coupon.
        override val isUsable: Boolean get() = true
    }
}
