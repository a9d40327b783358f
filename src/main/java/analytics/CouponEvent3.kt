/*
 * Defines the closed set of coupon analytics events. Each event is a singleton or a data class
 * that fixes an event name and, for most, builds a map of EventField parameters from its
 * constructor values. Every subclass inherits a single type value from the sealed parent. Each
 * parameter map is built once, when the event is created, so it keeps the values that were passed
 * in.
 */
package analytics

import jp.co.syvarel.model.api.CouponType
import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

/**
 * Being sealed, every variant is declared in this file, so a when over CouponEvent3 can be
 * exhaustive.
 */
sealed class CouponEvent3 : Typed {

    /**
     * 買い物かご
     */
    object TopBarBasketClick : CouponEvent3(), Event {
        /**
         * Shares its name with CouponBasketClick, so only the ORIGIN value tells the two apart:
         * CouponTopBar here, CouponTopCard there.
         */
        override val name: String = "coupon_tap_basket"
        override val parameters: Map<EventField, String> =
            mapOf(EventField.ORIGIN to "CouponTopBar")
    }

    /**
     * Implements Named rather than Event, so it supplies a name but no parameter map.
     */
    object CouponMypageTap : CouponEvent3(), Named {
        override val name: String = "coupon_tap_mypage"
    }

    /**
     * Declares no name or parameters of its own and only carries the parent's type through
     * MarkerEvent.
     */
    object CouponEmpty : CouponEvent3(), MarkerEvent

    /**
     * Sends the same ID and NAME fields as ShowCouponForBrandClick, so only the event name
     * separates the two.
     */
    data class ShowAllCouponHeaderClick(
        val brandId: String,
        val brandName: String
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_brand_top"
        override val parameters: Map<EventField, String> =
            mapOf(EventField.ID to brandId, EventField.NAME to brandName)
    }

    data class ShowCouponForAreaClick(
        val storeId: String,
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_store"
        override val parameters: Map<EventField, String> =
            mapOf(EventField.ID to storeId)
    }

    data class ShowCouponForBrandClick(
        val brandId: String,
        val brandName: String
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_favorite_brand"
        override val parameters: Map<EventField, String> =
            mapOf(EventField.ID to brandId, EventField.NAME to brandName)
    }

    data class CouponBasketClick(
        val couponId: String,
        val couponName: String,
        val couponType: CouponType
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_basket"
        /**
         * Declared as Map<EventField, Any> because CATEGORY holds the CouponType value itself
         * rather than a string.
         */
        override val parameters: Map<EventField, Any> =
            mapOf(
                EventField.ID to couponId,
                EventField.NAME to couponName,
                EventField.CATEGORY to couponType,
                EventField.ORIGIN to "CouponTopCard"
            )
    }


    data class CouponDetailsClick(
        val couponId: String,
        val couponName: String,
        val couponType: CouponType
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_detail"
        override val parameters: Map<EventField, Any> =
            mapOf(
                EventField.ID to couponId,
                EventField.NAME to couponName,
                EventField.CATEGORY to couponType
            )
    }

    /**
     * Carries the same parameters as UseCouponClick, with ORIGIN fixed to CouponTopCard and
     * CHANNEL taken from the caller, so only the event name differs.
     */
    data class CouponTakeoutClick(
        val couponId: String,
        val couponName: String,
        val couponType: CouponType,
        val channel: String
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_appuse"
        override val parameters: Map<EventField, Any> =
            mapOf(
                EventField.ID to couponId,
                EventField.NAME to couponName,
                EventField.CATEGORY to couponType,
                EventField.ORIGIN to "CouponTopCard",
                EventField.CHANNEL to channel
            )
    }

    data class UseCouponClick(
        val couponId: String,
        val couponName: String,
        val couponType: CouponType,
        val channel: String
    ) : CouponEvent3(), Event {
        override val name: String = "coupon_tap_use"
        override val parameters: Map<EventField, Any> =
            mapOf(
                EventField.ID to couponId,
                EventField.NAME to couponName,
                EventField.CATEGORY to couponType,
                EventField.ORIGIN to "CouponTopCard",
                EventField.CHANNEL to channel
            )
    }

    /**
     * Unlike the other coupon events, ORIGIN comes from the caller rather than a fixed screen
     * label.
     */
    data class UseConfirmCouponClick(
        val couponId: String,
        val couponName: String,
        val couponType: CouponType,
        val origin: String,
        val isOnetime: Boolean,
        val isAccept: Boolean
    ) : CouponEvent3(), Event {
        /**
         * The two flags pick one of four names, for example isOnetime false with isAccept true
         * gives coupon_special_use_confirm_accept.
         */
        override val name: String =
            when {
                isOnetime ->
                    when {
                        isAccept -> "coupon_onetime_use_confirm_accept"
                        else -> "coupon_onetime_use_confirm_cancel"
                    }
                else ->
                    when {
                        isAccept -> "coupon_special_use_confirm_accept"
                        else -> "coupon_special_use_confirm_cancel"
                    }
            }
        override val parameters: Map<EventField, Any> =
            mapOf(
                EventField.ID to couponId,
                EventField.NAME to couponName,
                EventField.CATEGORY to couponType,
                EventField.ORIGIN to origin
            )
    }

    data class ShowBrand(
        val brandId: String
    ) : CouponEvent3(), Event {

        override val name: String = "coupon_brand_screen_view"

        override val parameters: Map<EventField, String> =
            mapOf(EventField.ID to brandId)
    }

    /**
     * Declared once in the parent, so every CouponEvent3 variant reports this one value.
     */
    override val type: Int = 0xC
}
