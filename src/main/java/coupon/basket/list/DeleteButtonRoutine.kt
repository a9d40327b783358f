/*
 * Deletes a basket coupon by sending its id and type to the coupon API's status update.
 */
package coupon.basket.list

import app.coupon3.BasketCoupon

// メソッドonClickDeleteButtonの処理まとめ
suspend fun CouponBasketViewModel.DeleteButtonRoutine(couponItem: BasketCoupon) {
    // No local list or LiveData is changed here.
    useCase.couponRepository.couponApi.updateStatus(couponItem.id, couponItem.type)
}
