/*
 * Models the coupon detail screen's analytics events as a sealed hierarchy sharing one type
 * number. Apart from the marker, a screen view sends only the coupon id, and each button tap sends
 * id, name and type plus a fixed ORIGIN. The takeout, use and table-payment taps also send a
 * caller-supplied CHANNEL.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField.CATEGORY
import app.analytics3.EventField.CHANNEL
import app.analytics3.EventField.ID
import app.analytics3.EventField.NAME
import app.analytics3.EventField.ORIGIN
import app.analytics3.MarkerEvent
import app.analytics3.Typed
import jp.co.syvarel.model.api.CouponType

sealed class CouponDetailEvent: Typed {
    /**
     * Every subclass below reports 14, which keeps these events apart from the basket events' 13.
     */
    override val type = 14

    /**
     * This is a separate object from CouponBasketEvent.BasketMarker despite the shared simple
     * name, so references must be qualified when both are in scope.
     */
    object BasketMarker: MarkerEvent, CouponDetailEvent()

    data class ShowCoupon(val couponId: String): Event, CouponDetailEvent() {
        override val name = "coupon_detail_screen_view"
        /**
         * It holds a single entry, so screen views carry neither the coupon name nor its type.
         */
        override val parameters = mapOf(
                ID to couponId
        )
    }

    data class BasketClick(val couponId: String, val couponName: String, val couponType: CouponType): Event, CouponDetailEvent() {
        override val name = "coupon_tap_basket"
        /**
         * ORIGIN is the literal "CouponDetail" here and in each tap event below, rather than a
         * constructor argument.
         */
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType,
                ORIGIN to "CouponDetail"
        )
    }

    /**
     * The channel string is passed through unchanged as CHANNEL, with no validation.
     */
    data class TakeoutClick(val couponId: String, val couponName: String, val couponType: CouponType, val channel: String): Event, CouponDetailEvent() {
        override val name = "coupon_tap_appuse"
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType,
                ORIGIN to "CouponDetail",
                CHANNEL to channel
        )
    }

    data class UseCouponClick(val couponId: String, val couponName: String, val couponType: CouponType, val channel: String): Event, CouponDetailEvent() {
        /**
         * It has the same parameter set as TakeoutClick, so only the event name tells the two
         * apart.
         */
        override val name = "coupon_tap_use"
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType,
                ORIGIN to "CouponDetail",
                CHANNEL to channel
        )
    }

    /** The detail screen's menu (order) button. */
    data class MenuClickCoupon(val couponId: String, val couponName: String, val couponType: CouponType): Event, CouponDetailEvent() {
        /**
         * Unlike the use, takeout and table-payment taps, it sends no CHANNEL.
         */
        override val name = "coupon_tap_menu"
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType,
                ORIGIN to "CouponDetail"
        )
    }

    /** The detail screen's table-payment button. */
    data class TablePaymentClick(val couponId: String, val couponName: String, val couponType: CouponType, val channel: String): Event, CouponDetailEvent() {
        override val name = "coupon_tap_table_payment"
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType,
                ORIGIN to "CouponDetail",
                CHANNEL to channel
        )
    }
}
