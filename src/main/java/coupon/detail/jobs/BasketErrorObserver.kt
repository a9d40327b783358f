/*
 * Shows a connection error on the detail activity whenever an observed basket result carries a
 * message.
 */
package coupon.detail.jobs

import androidx.lifecycle.Observer
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity
import app.state2.Resource
import app.util2.showConnectionError

class BasketErrorObserver<T>(@JvmField val activity: CouponDetailActivity): Observer<T> {

    override fun onChanged(t: T) {
        // Any value that is not a Resource throws here.
        val res = t as Resource<*>
        res.message?.let { activity.showConnectionError("tag_add_special_coupon_to_basket", it) }
    }

}
