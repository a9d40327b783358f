/*
 * Mutable pair of a coupon list and a boolean flag, Serializable so it can be passed around whole.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class Coupons(
    var coupons: List<Coupon>,
    var issuedInitialCoupons: Boolean
) : Serializable
