package couponlist

/**
 * A brand's coupon list as its screen shows it: the coupons (each marked when it is in the basket
 * and carrying its usage record), the basket's coupons, and the category tabs of the coupons
 * shown, in the order the coupons come.
 */
data class CouponListDpo(
    val brandId: String,
    val brandName: String,
    val coupons: List<CouponDpo>,
    val basketCoupons: List<CouponListItem>
) {
    val categories: List<CouponCategory> = coupons
        .map { it.item.category }
        .distinctBy { it.id }
        .map { CouponCategory(it.id, it.name) }
}

/** The list under the name the brand coupon screen observes it by. */
typealias CouponList = CouponListDpo

/** The list under the name the empty-state check reads its coupons by. */
typealias CouponGroup = CouponListDpo
