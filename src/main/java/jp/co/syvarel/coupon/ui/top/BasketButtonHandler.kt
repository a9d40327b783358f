/*
 * Handles a toolbar tap: with a non-empty basket it logs the basket click and opens the basket;
 * with an empty one the tap does nothing.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import analytics.CouponEvent3

class BasketButtonHandler(private val fragment: CouponFragment, private val onEmpty: Boolean) :
  (View) -> Unit {
  override fun invoke(view: View) {
    if (!onEmpty) {
      fragment.analytics.setConfig(CouponEvent3.TopBarBasketClick)
      fragment.moduleNavigation.openBasket(fragment.binding.root.context)
    }
  }
}
