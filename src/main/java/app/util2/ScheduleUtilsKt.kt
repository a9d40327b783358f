package app.util2

import app.coupon5.Coupon
import app.model.UsedCoupon
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * クーポンリストの数字から日付へ変換する
 *
 * @param couponTime クーポンタイム
 * @param nowDate 日数
 * @return 日付<br>couponTimeがInt.MAX_VALUEの場合はnull
 */
fun dateOffset(
    couponTime: Int,
    nowDate: Int
): LocalDateTime? {
    if (couponTime == Int.MAX_VALUE) {
        return null
    }
    val date = LocalDateTime.now()
        .plusDays(nowDate - couponTime - 1L)
    // 対象日の0時を基準に調整する
    val startOfDay = LocalDateTime.of(date.toLocalDate(), LocalTime.MIDNIGHT).plusDays(1L)
    return startOfDay.minusMinutes(1L)
}

/**
 * 利用済みクーポンの期限、クーポンタイムから変換した日付、クーポンの終了日付のうち、最初に存在する日付を取得する。
 *
 * どれも存在しない場合は[LocalDateTime.MAX]となる。
 *
 * @param offset クーポンタイム
 * @param usedCoupon 利用済みクーポン
 * @return 日付
 */
fun Coupon.PeriodCoupon.earliestDate(offset: Int, usedCoupon: UsedCoupon?): LocalDateTime = listOfNotNull(
    usedCoupon?.limit,
    dateOffset(offset, this.firsttimeDays),
    /*クーポンの終了日付*/
    endDate2
).firstOrNull() ?: LocalDateTime.MAX

/**
 * ストアキーを取得
 *
 * @receiver クーポン
 * @return ストアキー<br>[Coupon.CouponDetail2]の場合はidと店舗名を連結して"_"を除いたもの
 */
fun Coupon.getStoreKey(): String {
    return when (this) {
        is Coupon.CouponDetail2 -> {
            (id + storeName).replace("_", "", false)
        }
        else -> {
            summary
        }
    }
}
