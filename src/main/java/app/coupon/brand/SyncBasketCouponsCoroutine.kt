/*
 * Refreshes coupon state with three use-case calls made in order. Any throwable stops the
 * remaining calls and is passed to handleAuthError.
 */
package app.coupon.brand


internal suspend fun BrandCouponViewModel.syncBasketCoupons() {
    try {
        couponUsecase.setAccountCreatedDay()
        couponUsecase.requestCouponResult()
        couponUsecase.requestCouponOnetimeList()
    } catch (e: Throwable) {
        // Failures inside handleAuthError are caught as well, so this function never throws to its
        // caller.
        runCatching { handleAuthError(e) }
    }
}
