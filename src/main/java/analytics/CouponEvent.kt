/*
 * Defines coupon and brand-coupon events under type 15. Every subclass fixes its own name. Those
 * that implement Event build their parameter map from their constructor values each time it is
 * read. Where the screen of origin is constant, they add a literal ORIGIN string. Coupon taps
 * report the id, the name and the CouponType under CATEGORY. The takeout and use taps also report
 * a caller-supplied CHANNEL.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed
import jp.co.syvarel.model.api.CouponType

sealed class CouponEvent : Typed {
    override val type: Int get() = 15

    data class ShowBrand(val brandId: String) : CouponEvent(), Named {
        override val name: String get() {
            return "brand_coupon_screen_view"
        }
    }

    /**
     * This is an object rather than a data class because its only parameter is the fixed ORIGIN
     * "CouponTopBar".
     */
    object BrandCouponBasketTap : CouponEvent(), Event {
        override val name: String get() {
            return "brand_coupon_tap_basket"
        }

        override val parameters: Map<EventField, String> get() {
            return mapOf(Pair(EventField.ORIGIN, "CouponTopBar"))
        }
    }

    data class StoreClick(val storeId: String, val storeName: String) : CouponEvent(), Event {
        override val name: String get() {
            return "brand_coupon_tap_store"
        }

        override val parameters: Map<EventField, String> get() {
            return mapOf(
                Pair(EventField.ID, storeId),
                Pair(EventField.NAME, storeName)
            )
        }
    }

    data class CouponBasketClick(val couponId: String, val couponName: String, val couponType: CouponType) :
        CouponEvent(), Event {
        override val name: String get() {
            return "coupon_tap_basket"
        }

        override val parameters: Map<EventField, @JvmSuppressWildcards Any> get() {
            return mapOf(
                Pair(EventField.ID, couponId),
                Pair(EventField.NAME, couponName),
                Pair(EventField.CATEGORY, couponType),
                Pair(EventField.ORIGIN, "BrandCoupon")
            )
        }
    }

    /**
     * Unlike the basket, takeout and use taps, this one reports no ORIGIN.
     */
    data class CouponDetailsClick(
        val couponId: String, val couponName: String, val couponType: CouponType
    ) : CouponEvent(), Event {
        override val name: String get() {
            return "coupon_tap_detail"
        }

        override val parameters: Map<EventField, @JvmSuppressWildcards Any> get() {
            return mapOf(
                Pair(EventField.ID, couponId),
                Pair(EventField.NAME, couponName),
                Pair(EventField.CATEGORY, couponType)
            )
        }
    }

    /**
     * Its parameter map is identical to UseCoupon's. The two events differ only in name:
     * coupon_tap_appuse here and coupon_tap_use there.
     */
    data class CouponTakeoutClick(
        val couponId: String, val couponName: String, val couponType: CouponType, val channel: String
    ) : CouponEvent(), Event {
        override val name: String get() {
            return "coupon_tap_appuse"
        }

        override val parameters: Map<EventField, @JvmSuppressWildcards Any> get() {
            return mapOf(
                Pair(EventField.ID, couponId),
                Pair(EventField.NAME, couponName),
                Pair(EventField.CATEGORY, couponType),
                Pair(EventField.ORIGIN, "BrandCoupon"),
                Pair(EventField.CHANNEL, channel)
            )
        }
    }

    data class UseCoupon(
        val couponId: String, val couponName: String, val couponType: CouponType, val channel: String
    ) : CouponEvent(), Event {
        override val name: String get() {
            return "coupon_tap_use"
        }

        override val parameters: Map<EventField, @JvmSuppressWildcards Any> get() {
            return mapOf(
                Pair(EventField.ID, couponId),
                Pair(EventField.NAME, couponName),
                Pair(EventField.CATEGORY, couponType),
                Pair(EventField.ORIGIN, "BrandCoupon"),
                Pair(EventField.CHANNEL, channel)
            )
        }
    }

    object DefaultCouponEvent : CouponEvent(), MarkerEvent
}
