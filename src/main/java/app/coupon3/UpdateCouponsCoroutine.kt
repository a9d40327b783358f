/*
 * Uses the same branching as the detail variant, but over isUsable, isEnabled and isPinned. It
 * adds the item to the basket for BEFORE_SHOW.
 */
package app.coupon3

import jp.co.syvarel.model.api.CouponShowType

internal suspend fun updateCouponsCoroutine(accountRepo: CouponUsecase, actor: CouponItem) {
    val b1 = actor.isUsable
    val b2 = actor.isEnabled
    val b3 = actor.isPinned
    when {
        b2 && b3 || !b1 && b2 && !b3 -> {
            CouponUsecase.refreshCouponState(accountRepo, actor.coupon!!)
        }

        // Reached only when isEnabled is false. Each coupon!! throws if coupon is null.
        !b1 || !b2 || b3 -> {
            accountRepo.accountRepository.updateCoupons(actor.coupon!!)
        }

        else -> {
            accountRepo.accountRepository.updateCoupons(actor.coupon!!)
            CouponUsecase.refreshCouponState(accountRepo, actor.coupon!!)
        }
    }
    if (actor.showType == CouponShowType.BEFORE_SHOW) {
        accountRepo.addToBasket(actor)
    }
}
