/*
 * Forwards every LiveData change, including null, to a CouponListInvoker.
 */
package app.coupon3

import androidx.lifecycle.Observer

class CallbackObserver (private val callback: CouponListInvoker) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        callback.invoke(result)
    }
}
