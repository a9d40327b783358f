package coupon.basket.list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment
import jp.co.syvarel.model.api.Brand

/**
 * One page per brand, in the order of brands.
 */
class BrandPagerAdapter(activity: CouponBasketActivity): FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return brands.size
    }

    /**
     * Each page is that brand's basket: the fragment reads the brand from its arguments and knows
     * its place in the pager.
     */
    override fun createFragment(position: Int): Fragment {
        val brand = brands[position]
        return CouponBasketBrandFragment().apply {
            brandPosition = position
            arguments = bundleOf(
                "KEY_BRAND_ID" to brand.id,
                "KEY_BRAND_NAME" to brand.name,
                "KEY_BRAND_COLOR" to brand.color.mainColor,
                "KEY_BRAND_TABLE_ORDER_SUPPORT" to brand.tableOrderable
            )
        }
    }

    /**
     * A plain property: assigning it does not notify the pager by itself.
     */
    var brands: List<Brand> = emptyList()
}
