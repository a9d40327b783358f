/*
 * Serializable wrapper holding the single Coupon returned for a coupon use.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class UseCouponResponse(
  val coupon: Coupon
) : Serializable
