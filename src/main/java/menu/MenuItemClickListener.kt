package menu

import analytics.CouponEvent3
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.databinding3.AbstractCouponTopBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.coupon.ui.top.CouponFragment

/**
 * The coupon tab's toolbar menu: the filled basket opens the basket; the empty-basket entries do
 * nothing.
 */
class MenuItemClickListener(
    private val fragment: CouponFragment,
    private val binding: AbstractCouponTopBinding
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.fillBasket -> {
                fragment.analytics.setConfig(CouponEvent3.TopBarBasketClick)
                fragment.moduleNavigation.openBasket(binding.root.context)
                true
            }
            else -> false
        }
    }
}
