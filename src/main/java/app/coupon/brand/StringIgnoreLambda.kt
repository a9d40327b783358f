/*
 * A singleton String callback whose invoke ignores its argument and does nothing.
 */
package app.coupon.brand

object StringIgnoreLambda : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
