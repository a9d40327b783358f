package app.coupon.brand

import androidx.databinding.ViewDataBinding
import app.databinding3.CouponItemBinding4
import couponlist.CouponCategoryDpo
import jp.co.syvarel.app.gusto.R

class CouponCategoryItem(val dpo: CouponCategoryDpo, val spanCount: Int) : jf.a_2<CouponItemBinding4>() {
    /**
     * Each item always inflates the category layout.
     */
    override fun e(): Int {
        return R.layout.item_coupon_category
    }

    override fun f(i: Int): Int {
        // Integer division: with spanCount 3, i=7 gives 2; a spanCount of 0 throws
        // ArithmeticException.
        return i / spanCount
    }

    override fun c(viewBinding: ViewDataBinding?) {
        (viewBinding as CouponItemBinding4).setItem(dpo)
    }
}
