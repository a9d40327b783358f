package app.util2

import app.coupon5.Coupon
import app.model.UsedCoupon
import xp.f_2
import xp.g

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
): f_2? {
    if (couponTime == Int.MAX_VALUE) {
        return null
    }
    val date = f_2.L()
        .T(nowDate - couponTime - 1L)
    // 対象日の0時を基準に調整する
    val startOfDay = f_2.N(date.d, g.j).T(1L)
    return startOfDay.W(startOfDay.d, 0L, 1L, 0L, 0L, -1)
}

/**
 * 利用済みクーポンの期限、クーポンタイムから変換した日付、クーポンの終了日付のうち、最初に存在する日付を取得する。
 *
 * どれも存在しない場合は[f_2.f]となる。
 *
 * @param offset クーポンタイム
 * @param usedCoupon 利用済みクーポン
 * @return 日付
 */
fun Coupon.PeriodCoupon.earliestDate(offset: Int, usedCoupon: UsedCoupon?): f_2 = listOfNotNull(
    usedCoupon?.limit,
    dateOffset(offset, this.firsttimeDays),
    /*クーポンの終了日付*/
    endDate2
).firstOrNull() ?: f_2.f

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
            id
        }
    }
}
