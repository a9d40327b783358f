/*
 * Shows a coupon error on the fragment, under a fixed tag, whenever an add-to-basket Resource
 * carries a message; other results are ignored.
 */
package app.coupon2

import androidx.lifecycle.Observer
import jp.co.syvarel.coupon.ui.top.CouponFragment
import app.state2.Resource
import app.util2.showCouponError

class AddCouponObserver(private val fragment: CouponFragment) : Observer<Resource<Unit>> {
	override fun onChanged(it: Resource<Unit>) {
		val message = it.message

		if (message != null) {
			fragment.showCouponError("tag_add_coupon_to_basket", message)
		}
	}
}
