/*
 * Builds the basket's display list by joining three LiveData sources: basket coupons, the coupon
 * usage result, and the onetime coupon list. invoke does nothing until all three hold values. It
 * then drops each coupon whose limit has passed, or which is a onetime coupon missing from the
 * onetime list, and requests a status update for each dropped one. Every kept coupon is paired
 * with its matching usage record and onetime entry, and the result is written into the shared
 * MediatorLiveData.
 */
package app.coupon3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.CouponOnetime
import app.model.CouponResult
import app.model.UsedCoupon
import common.launchCoroutine
import couponlist.Coupon
import org.threeten.bp.LocalDateTime

// バスケットのクーポンに利用状況とワンタイムクーポンを結合
class BasketCouponCombiner(
    private val couponLiveData: LiveData<List<BasketCoupon>>,
    private val couponResultLiveData: LiveData<CouponResult>,
    private val couponListLiveData: LiveData<List<CouponOnetime>>,
    private val combinedCoupons: MediatorLiveData<List<Coupon>>,
    private val viewModel: CouponBasketUsecase
) : () -> Unit {
    override fun invoke() {
        // Because invoke reruns on every emission of any source, the whole list is recomputed each
        // time.
        val coupons: List<BasketCoupon> = couponLiveData.value ?: return
        val couponResult: CouponResult = couponResultLiveData.value ?: return
        val couponList: List<CouponOnetime> = couponListLiveData.value ?: return
        val dateTimeNow = LocalDateTime.now()
        val couponPurposes = couponResult.usedCoupons
        combinedCoupons.value =
            coupons.filter { coupon ->
                val couponPurpose: UsedCoupon? = couponPurposes
                    .firstOrNull { it.couponId == coupon.id }

                // トークンの有効期限切れの場合dateTimeNowよりも前になる
                val isTokenExpired = if (coupon.isOnetime) {
                    // A onetime coupon with no usage record gets LocalDateTime.MIN, so minOf picks
                    // MIN and the coupon always counts as expired.
                    val couponLimit = couponPurpose?.limit ?: LocalDateTime.MIN
                    //クーポンの有効期限、および、使用期限の小さい方
                    val couponApiLimit =
                        minOf(couponLimit, coupon.endDate)
                    couponApiLimit < dateTimeNow
                } else {
                    // A regular coupon with no usage record is never expired here; only a recorded
                    // limit earlier than now expires it.
                    couponPurpose != null && couponPurpose.limit < dateTimeNow
                }
                //クーポンリストにないCouponOnetimeの場合true
                val couponOnetimeNotExist = if (coupon.isOnetime) {
                    if (couponList.firstOrNull { couponOnetime -> couponOnetime.id == coupon.id } == null)
                        true
                    else
                        false
                } else {
                    false
                }
                if (isTokenExpired || couponOnetimeNotExist) {
                    // Each dropped coupon gets its own updateStatus call with its id and type.
                    // Since invoke reruns on each source change, a coupon that stays expired
                    // triggers the call again.
                    launchCoroutine {
                        viewModel.couponRepository.couponApi.updateStatus(
                            coupon.id,
                            coupon.type
                        )
                    }
                }

                !isTokenExpired && !couponOnetimeNotExist
            }
                .map { coupon ->
                    val couponPurpose: UsedCoupon? = couponPurposes
                        .firstOrNull { it.couponId == coupon.id }
                    // This is null when no onetime entry shares the id, which can happen for kept
                    // regular coupons.
                    val couponOnetime2: CouponOnetime? = couponList
                        .firstOrNull { it.id == coupon.id }
                    Coupon(
                        basket = coupon,
                        usedCoupon = couponPurpose,
                        couponOnetime = couponOnetime2,
                    )
                }
    }
}
