/*
 * A singleton Float callback whose invoke ignores its argument and does nothing.
 */
package app.coupon.brand

object FloatNoOpLambda : Function1<Float, Unit> {
    override fun invoke(value: Float) {}
}
