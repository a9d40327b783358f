/*
 * Runs a CouponListCombiner as a one-argument callback, ignoring the argument.
 */
package app.coupon3

class CouponListRefresher(action: CouponListCombiner): (Any?) -> Unit {
    private val action: () -> Unit = action

    override fun invoke(p1: Any?) {
        action()
    }
}
