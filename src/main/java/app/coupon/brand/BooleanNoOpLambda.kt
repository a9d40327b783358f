/*
 * A singleton Boolean callback whose invoke ignores its argument and does nothing.
 */
package app.coupon.brand

object BooleanNoOpLambda : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
