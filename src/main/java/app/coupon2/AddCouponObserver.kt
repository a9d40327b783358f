package app.coupon2

import androidx.lifecycle.Observer
import jp.co.syvarel.coupon.ui.top.CouponFragment
import app.state2.Resource
import util.showCouponError

class AddCouponObserver(private val fragment: CouponFragment) : Observer<Resource<Unit>> {
	override fun onChanged(it: Resource<Unit>) {
		val message = it.cause

		// A null cause means no error, so nothing is shown.
		if (message != null) {
			fragment.showCouponError("tag_add_coupon_to_basket", message)
		}
	}
}
