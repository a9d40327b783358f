/*
 * Observes Resource updates. Whenever an update carries a non-null message, it shows a connection
 * error on the activity under a fixed tag. Updates without a message do nothing.
 */
package app.coupon.brand

import androidx.lifecycle.Observer
import app.state2.Resource
import app.util2.showConnectionError
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity

class BrandCouponErrorObserver(val activity: BrandCouponActivity) : Observer<Resource<*>> {
    override fun onChanged(status: Resource<*>) {
        status.message?.let { message ->
            activity.showConnectionError("tag_add_brand_coupon_to_basket", message)
        }
    }
}
