/*
 * Builds a new BrandCouponLayoutManager from the stored context on every call and returns it typed
 * as Any.
 */
package app.coupon.brand

import android.content.Context
import jp.co.syvarel.coupon.ui.brand.BrandCouponLayoutManager

class LayoutManagerFactory(val context: Context) : Function0<Any> {
    override fun invoke(): Any {
        return BrandCouponLayoutManager(context)
    }
}
