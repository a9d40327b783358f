/*
 * Declares a paired start and end call, neither taking arguments.
 */
package jp.co.syvarel.app.gusto.analytics

interface IStayCouponAnalytics {
  fun start()

  fun end()
}
