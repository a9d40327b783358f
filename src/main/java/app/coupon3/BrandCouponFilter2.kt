/*
 * Keeps coupon items that belong to the given brand's id.
 */
package app.coupon3

import jp.co.syvarel.model.api.Brand

class BrandCouponFilter2(private val brand: Brand) :
    (CouponItem) -> Boolean {

    override fun invoke(item: CouponItem): Boolean {
        return item.belongsToBrand(brand.id)
    }
}
