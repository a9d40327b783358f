/*
 * Applies a coupon through CouponDetailUsecase, choosing the calls from three DetailCoupon flags.
 * It then stores the coupon when the show type is BEFORE_SHOW.
 */
package app.coupon3

import jp.co.syvarel.model.api.CouponShowType

internal suspend fun updateCouponDetailCoroutine(accountRepo: CouponDetailUsecase, actor: DetailCoupon) {
    val b1 = actor.isCreditCardOnly()
    val b2 = actor.isUsedManagement()
    val b3 = actor.isFirstOrderOnly()
    when {
        b2 && b3 || !b1 && b2 && !b3 -> {
            accountRepo.useCouponOnetime(actor.coupon)
        }

        // Reached only when isUsedManagement is false. The else case is credit-card only, used
        // management and not first-order only.
        !b1 || !b2 || b3 -> {
            accountRepo.accountRepository.updateCoupons(actor.coupon)
        }

        else -> {
            accountRepo.accountRepository.updateCoupons(actor.coupon)
            accountRepo.useCouponOnetime(actor.coupon)
        }
    }
    if (actor.getShowType() == CouponShowType.BEFORE_SHOW) {
        accountRepo.storeCoupon(actor.coupon)
    }
}
