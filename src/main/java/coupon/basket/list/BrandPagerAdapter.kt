package coupon.basket.list

import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity
import jp.co.syvarel.model.api.Brand

/**
 * One page per brand, in the order of brands.
 */
class BrandPagerAdapter(activity: CouponBasketActivity): FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return brands.size
    }

    /**
     * A plain property: assigning it does not notify the pager by itself.
     */
    var brands: List<Brand> = emptyList()
}
