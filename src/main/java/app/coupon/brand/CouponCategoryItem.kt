/*
 * A Groupie list item that binds one CouponCategoryDpo into the item_coupon_category layout and
 * takes a share of the grid row set by spanCount.
 */
package app.coupon.brand

import com.xwray.groupie.databinding.BindableItem
import app.databinding3.CouponItemBinding4
import couponlist.CouponCategoryDpo
import jp.co.syvarel.app.gusto.R

class CouponCategoryItem(val dpo: CouponCategoryDpo, val spanCount: Int) : BindableItem<CouponItemBinding4>() {
    /** The category this tab shows. */
    val category: CouponCategoryDpo get() = dpo

    override fun getLayout(): Int {
        return R.layout.item_coupon_category
    }

    /**
     * Divides the grid's total span count by spanCount, rounding down. With 6 spans and spanCount
     * 3, each item takes 2 spans, so three fit in a row.
     */
    override fun getSpanSize(i: Int, position: Int): Int {
        return i / spanCount
    }

    override fun bind(viewBinding: CouponItemBinding4, position: Int) {
        (viewBinding as CouponItemBinding4).setItem(dpo)
    }
}
