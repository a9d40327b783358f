package jp.co.syvarel.coupon.ui.detail

import android.app.Activity
import app.analytics.Analytics
import app.analytics3.MarkerEvent
import app.coupon5.Coupon
import app.model.UsedCoupon
import app.prefs.LoginSession
import infra.AccountRepository
import infra.CouponOnetimeRepository
import jp.co.syvarel.model.api.CouponType
import org.threeten.bp.LocalDateTime

// The names the coupon detail screen and its view model read, on the classes that hold the data.

/** The coupon's name; every kind of coupon carries one. */
val Coupon.name: String
    get() = when (this) {
        is Coupon.CouponDetail -> name
        is Coupon.CouponDetails -> name
        is Coupon.CouponCampaign -> name
        is Coupon.CouponDetail2 -> name
        is Coupon.CouponGroup -> name
        is Coupon.NormalCoupon2 -> name
        is Coupon.Segment -> name
        is Coupon.FirstTimeCoupon2 -> name
    }

val Coupon.couponName: String
    get() = name

val Coupon.couponType: CouponType
    get() = type

/** The campaign (channel) the coupon was issued through. */
val Coupon.campaignCode: String?
    get() = keyword

/** The id of the coupon's brand. */
val Coupon.displayNameKey: String
    get() = note

/** Days until a one-time coupon can be used again, or null. */
fun Coupon.stockCountOrNull(): Int? = priority

/** The most products the coupon can be used for, or null. */
fun Coupon.issueLimitOrNull(): Int? = issueLimit

fun Coupon.isEnabled(): Boolean = isEnabled

/** Until when a used coupon stays used. */
val UsedCoupon.nextAvailableAt: LocalDateTime
    get() = limit

fun LoginSession.isLoggedIn(): Boolean = !isLoggedOut()

suspend fun AccountRepository.getDaysSinceCreatedNow(): Int = AccountRepository.getDaysSinceCreatedNow(this)

/** The stored one-time coupons. */
val CouponOnetimeRepository.dao: app.repository.CouponOnetimeRepository
    get() = dataSource

suspend fun app.repository.CouponOnetimeRepository.find(id: String?) = id?.let { getOnetimeById(it) }

fun Analytics.setScreenName(activity: Activity, screen: MarkerEvent) = logPageView(activity, screen)

val app.coupon3.DetailCoupon.expiryDate: LocalDateTime
    get() = getExpiryDate()

/** Reloads the used coupons and the stored one-time coupons after a coupon was used. */
suspend fun app.coupon3.CouponUsecase.refreshCouponState() {
    requestCouponResult()
    requestCouponOnetimeList()
}
