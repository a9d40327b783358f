package couponlist

import app.coupon3.DetailCoupon
import app.model.CouponResult
import app.model.UsedCoupon
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount

/**
 * The coupon detail screen's item: the detail coupon with whether the coupon stands in the
 * member's coupon list, the used-coupon history and this coupon's usage record. The detail
 * bindings and the ticket card read it.
 */
class CardActionViewModel(
    val detail: DetailCoupon,
    val isListed: Boolean,
    val couponResult: CouponResult,
    val usedCoupon: UsedCoupon?
) {
    /** The ticket card's check mark. */
    @JvmField
    var checked: Boolean = false

    /** A before-show coupon shows its content before use only to a logged-in member. */
    @JvmField
    val beforeShowEnabled: Boolean = detail.isLogin

    /** The takeout stamp, when the coupon can be ordered for takeout. */
    val takeoutInfo: CouponStamp?
        get() = detail.coupon.stamps.firstOrNull { it == CouponStamp.TAKEOUT }

    /** A takeout coupon is used from the order screen at checkout. */
    @JvmField
    val orderAtCheckout: Boolean = takeoutInfo != null

    /** The coupon end dates the detail shows; none are known beyond the coupon's own. */
    @JvmField
    val couponPeriods: CouponPeriods = CouponPeriods(emptyList())

    val coupon: DetailCoupon
        get() = detail

    /** A field as well, as the detail binding reads it. */
    @JvmField
    val detailCoupon: DetailCoupon = detail

    fun getDetailCoupon(): DetailCoupon = detail

    fun isUsed(): Boolean = detail.isUsed()

    fun isCompleted(): Boolean = usedCoupon != null

    fun isNumberRevealed(): Boolean = usedCoupon != null

    fun isSecondaryButtonShown(): Boolean = takeoutInfo != null

    fun getPriceNote(): String? = detail.coupon.label

    /** A members-only coupon seen by someone who is not logged in. */
    fun isMemberCoupon(): Boolean =
        detail.coupon.targetAccount == CouponTargetAccount.MEMBER && !detail.isLogin

    /** A one-time coupon can be used while no usage stands for it. */
    fun canUseOnetime(): Boolean = usedCoupon == null

    class CouponPeriods(@JvmField val items: List<period.CouponPeriod>)
}

typealias CouponDetailItem = CardActionViewModel
