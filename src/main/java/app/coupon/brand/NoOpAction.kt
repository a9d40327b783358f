/*
 * A singleton no-argument action whose invoke does nothing and returns Unit.
 */
package app.coupon.brand

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
