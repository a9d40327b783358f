/*
 * Named coupon category belonging to a brandId, with an order value.
 */
package app.coupon4

data class CouponCategoryEntity(
        val id: String,
        val brandId: String,
        val name: String,
        val order: Int
)
