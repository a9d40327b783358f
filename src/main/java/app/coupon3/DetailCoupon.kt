package app.coupon3

import app.coupon5.Coupon
import app.model.UsedCoupon
import app.util2.earliestDate
import app.util2.getStoreKey
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Wraps a Coupon with the user's context. usedStatus is mutable and part of equals and hashCode,
 * so changing it while the object sits in a hash-based collection makes it unfindable there.
 */
class DetailCoupon(
    val coupon: Coupon,
    val brand: Brand,
    val isLogin: Boolean,
    val accountCreatedDays: Int,
    var usedStatus: UsedCoupon?
) {
    /**
     * First-time coupons derive expiry from account age and used status. CouponDetail2 is
     * additionally limited by its received date. All other coupons use the schedule unchanged.
     */
    fun getExpiryDate(): LocalDateTime {
        return when (coupon) {
            is Coupon.FirstTimeCoupon2 -> coupon.earliestDate(
                offset = accountCreatedDays,
                usedCoupon = usedStatus
            )

            is Coupon.CouponDetail2 -> {
                // Capped at the end of the day the coupon was received
                val schedule = coupon.schedule
                val nextDayStart = LocalDateTime.of(coupon.receivedDate.toLocalDate(), LocalTime.MIDNIGHT).plusDays(1L)
                // minOf keeps the schedule whenever it is already earlier than the end-of-day cap.
                minOf(schedule, nextDayStart.minusMinutes(1L))
            }

            else -> coupon.schedule
        }
    }

    /**
     * CouponDetail2 shows its store key. Every other type shows its summary.
     */
    fun getDisplayName(): String {
        return when (coupon) {
            is Coupon.CouponDetail2 -> coupon.getStoreKey()
            else -> coupon.summary
        }
    }

    fun getShowType(): CouponShowType {
        return coupon.showType
    }

    fun hasStamp(stamp: CouponStamp): Boolean {
        return coupon.stamps.contains(stamp)
    }

    /**
     * With no usedStatus, the coupon counts as unused. Only the daily flag is consulted.
     */
    fun isUsed(): Boolean {
        return usedStatus?.dailyUsedFlag ?: false
    }

    /**
     * Reads coupon.newFlag, with null treated as false.
     */
    fun isUsedManagement(): Boolean {
        return coupon.newFlag ?: false
    }

    /**
     * Reads coupon.isUsable.
     */
    fun isCreditCardOnly(): Boolean {
        return coupon.isUsable
    }

    /**
     * Reads coupon.pinnedFlag, with null treated as false.
     */
    fun isFirstOrderOnly(): Boolean {
        return coupon.pinnedFlag ?: false
    }

    // The names the coupon detail screen and its bindings read.

    /** The coupon's store key, under which its usage is recorded. */
    val couponId: String
        get() = coupon.getStoreKey()

    val storeKey: String
        get() = coupon.getStoreKey()

    var usedCoupon: UsedCoupon?
        get() = usedStatus
        set(value) {
            usedStatus = value
        }

    val expiry: LocalDateTime
        get() = getExpiryDate()

    fun getEndDate(): LocalDateTime = getExpiryDate()

    val isUnexpiredCoupon: Boolean
        get() = getExpiryDate() > LocalDateTime.now()

    fun isExpired(): Boolean = !isUnexpiredCoupon

    val isFirstOrderOnlyFlag: Boolean
        get() = isFirstOrderOnly()

    /**
     * Read as CouponDetailViewModel.isSelectable, which shows the detail screen's error view
     * (footerView) and the snackbar's container: a coupon used today is no error, an expired one
     * (which request() reports as not found) is.
     */
    val isUsedStatus: Boolean
        get() = isExpired()

    /** A one-time coupon (the coupon's new flag). */
    val isOnetime: Boolean
        get() = isUsedManagement()

    /** A coupon limited to a number of products. */
    val hasProductLimit: Boolean
        get() = (coupon.issueLimit ?: 0) > 0

    /** A product-limited coupon asks for confirmation when its use is managed. */
    val requiresConfirmation: Boolean
        get() = isFirstOrderOnly()

    /** The coupon number stays hidden until use on a coupon shown after use. */
    fun isNumberHidden(): Boolean =
        coupon.showType == CouponShowType.AFTER_SHOW || coupon.showType == CouponShowType.AFTER_AND_APP_PAY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailCoupon) return false

        if (coupon != other.coupon) return false
        if (brand != other.brand) return false
        if (isLogin != other.isLogin) return false
        if (accountCreatedDays != other.accountCreatedDays) return false
        if (usedStatus != other.usedStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coupon.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (if (isLogin) 1 else 0)
        result = 31 * result + accountCreatedDays.hashCode()
        result = 31 * result + (usedStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailCouponDpo(coupon=$coupon, brand=$brand, isLogin=$isLogin, accountCreatedDays=$accountCreatedDays, usedStatus=$usedStatus)"
    }

}
