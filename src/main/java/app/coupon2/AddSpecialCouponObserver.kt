/*
 * Shows a coupon error on the fragment, under the special-coupon tag, for each Resource whose
 * message is non-null; results without a message show nothing.
 */
package app.coupon2

import androidx.lifecycle.Observer
import jp.co.syvarel.coupon.ui.top.CouponFragment
import app.state2.Resource
import app.util2.showCouponError

class AddSpecialCouponObserver(private val fragment: CouponFragment) : Observer<Resource<Unit>> {
	override fun onChanged(it: Resource<Unit>) {
		val message = it.message

		if (message != null) {
			fragment.showCouponError("tag_add_special_coupon_to_basket", message)
		}
	}
}
