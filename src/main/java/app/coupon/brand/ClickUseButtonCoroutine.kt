/*
 * Decides the result of tapping a coupon's use button. A coupon that is unavailable but purchased
 * and still valid, or one found in the onetime store, goes to handleCouponSelected. Any other
 * coupon is only placed in selectedCoupon. Failures other than cancellation are posted to
 * errorEvent.
 */
package app.coupon.brand

import couponlist.CouponCategory2
import kotlin.coroutines.cancellation.CancellationException

suspend fun clickUseButtonCoroutine(
    viewModel: BrandCouponViewModel,
    coupon: CouponCategory2
) {
    try {
        // onetimeテーブルからクーポンのレコードを取得
        val onetimeEntity = viewModel.couponUsecase.couponOnetimeRepository.dataSource.getOnetimeById(coupon.title)

        // The onetime lookup has already run before this check, so a failure there reaches
        // errorEvent even when the first condition would have matched.
        val shouldProceedToScan =
            when {
                // isAvailableがfalseで、購入済みかつ有効なクーポンの場合
                !coupon.isAvailable && coupon.coupon.isPurchased() && viewModel.isCouponValid(coupon.title) -> true

                // onetimeテーブルに存在する場合
                onetimeEntity != null -> true

                else -> false
            }

        if (shouldProceedToScan) {
            viewModel.handleCouponSelected(coupon)
        } else {
            viewModel.selectedCoupon.value = coupon
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        viewModel.errorEvent.value = e
    }

}
