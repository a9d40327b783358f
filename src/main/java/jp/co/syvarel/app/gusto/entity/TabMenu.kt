/*
 * Enumerates the app's tabs. Each constant must override two abstract methods, which give its
 * analytics screen type and its intent link.
 */
package jp.co.syvarel.app.gusto.entity

import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.entity.action.IntentAction

enum class TabMenu {
  HOME {
    override
    fun analyticsScreenType() = AnalyticsScreenType.HOME

    override
    fun link() = IntentAction.LINK.HOME
  },
  /**
   * PRODUCT reports MENU as its analytics screen type.
   */
  PRODUCT {
    override
    fun analyticsScreenType() = AnalyticsScreenType.MENU

    override
    fun link() = IntentAction.LINK.PRODUCT
  },
  COUPON {
    override
    fun analyticsScreenType() = AnalyticsScreenType.COUPON

    override
    fun link() = IntentAction.LINK.COUPON
  },
  /**
   * SHOP has no link of its own and reports UNKNOWN, like None.
   */
  SHOP {
    override
    fun analyticsScreenType() = AnalyticsScreenType.SHOP

    override
    fun link() = IntentAction.LINK.UNKNOWN
  },
  /**
   * None is the fallback and maps to UNKNOWN for both values.
   */
  None {
    override
    fun analyticsScreenType() = AnalyticsScreenType.UNKNOWN

    override
    fun link() = IntentAction.LINK.UNKNOWN
  };
  abstract fun analyticsScreenType(): AnalyticsScreenType
  abstract fun link(): IntentAction.LINK
}
