/*
 * Groups the coupon basket's analytics events into one sealed hierarchy, so every case inherits
 * the same type number and a `when` over them can be exhaustive.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField.CATEGORY
import app.analytics3.EventField.ID
import app.analytics3.EventField.NAME
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed
import jp.co.syvarel.model.api.CouponType

sealed class CouponBasketEvent: Typed {
    /**
     * Set once in the base class, so each subclass reports 13 without declaring it.
     */
    override val type = 13

    object BasketMarker: MarkerEvent, CouponBasketEvent()

    object ResetClick: Named, CouponBasketEvent() {
        override val name = "coupon_basket_tap_reset"
    }

    data class Dismiss(val couponId: String, val couponName: String, val couponType: CouponType): Event, CouponBasketEvent() {
        override val name = "coupon_basket_tap_dismiss"
        /**
         * Built when the instance is created, from constructor values that data-class copies also
         * carry.
         */
        override val parameters = mapOf(
                ID to couponId,
                NAME to couponName,
                CATEGORY to couponType
        )
    }
}
