/*
 * Accepts a brand and returns Unit without doing anything with it.
 */
package app.coupon2

import jp.co.syvarel.model.api.Brand

object BrandNullCheckLambda : Function1<Brand, Unit> {
    override fun invoke(p1: Brand) {
        // Ignores the brand
    }
}
