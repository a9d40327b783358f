/*
 * Adapts a no-argument function into a one-argument callback that ignores its argument.
 */
package app.coupon3

class CouponListInvoker(private val combine: Function0<Unit>) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        combine.invoke()
    }
}
