/*
 * Supplies the currently visible coupons and receives a coupon list through stay.
 */
package jp.co.syvarel.app.gusto.analytics

import jp.co.syvarel.app.gusto.entity.Coupon

interface IStayCouponAnalyticsView {

  fun visibleItems(): List<Coupon>

  fun stay(items: List<Coupon>)
}
