/*
 * Re-syncs coupons through the use case's coupon repository and updates nothing else.
 */
package coupon.basket.list

suspend fun CouponBasketViewModel.ResetButtonRoutine() {
    useCase.couponRepository.syncCoupons()
}
