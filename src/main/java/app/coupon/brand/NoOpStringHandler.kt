/*
 * A (String) -> Unit that ignores every string passed to it.
 */
package app.coupon.brand

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {}
}
