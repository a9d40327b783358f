/*
 * Detects coupons that stay visible long enough and reports them through view.stay. start keeps a
 * subscription in timer whose Function reads view.visibleItems, updates per-coupon counts in
 * hashMap and returns the coupons whose count equals STAY_COUNT. The Consumer passes that list to
 * the view, and errors are logged. end disposes the subscription and clears the counts. start
 * calls end first, so a restart drops the earlier subscription and counting begins from zero.
 */
package jp.co.syvarel.app.gusto.analytics

import app.logging.AppLogger

import io.reactivex.disposables.Disposable
import io.reactivex.f.a_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.k

import java.util.HashMap
import java.util.concurrent.TimeUnit

import jp.co.syvarel.app.gusto.entity.Coupon
import jp.co.syvarel.app.gusto.util.common.PageNumbers

class StayCouponAnalytics(val view: IStayCouponAnalyticsView): IStayCouponAnalytics {

    companion object {
        val MONITORING_SPAN = 100L
        val STAY_COUNT = 40
    }

    var timer: Disposable? = null
    var hashMap = hashMapOf<Int, Int>()

    override fun start() {

        end()

        timer = k.a(MONITORING_SPAN, TimeUnit.MILLISECONDS)
            .a(Function<Long, List<Coupon>> {
                val visibleItems = view.visibleItems()
                val visibleIds = visibleItems.map { it.id }

                // 新しいHashMap作成
                var currentHashMap = HashMap(hashMap)
                // Ids no longer visible lose their count, so a coupon that leaves and returns
                // starts again from zero.
                val notVisibleKeys = currentHashMap.keys.filter { !visibleIds.contains(it) }
                // 表示範囲から削除されたIDにあたる項目を削除(HashMap)
                notVisibleKeys.forEach {
                    currentHashMap.remove(it)
                }

                // 設定回数に達した項目だけを取得
                val result = visibleItems.map {
                    // Only normal-kind, in-use or ad coupons are counted; any other coupon stays
                    // at 0 and is never reported.
                    if (it.isNormalKind() || it.inUse || it.ad) {
                        // HashMapに回数を格納
                        val count =  currentHashMap.getOrElse(it.id){0}
                        currentHashMap[it.id] = PageNumbers.cap(count + 1, Integer.MAX_VALUE-1)
                    }
                    it
                }.filter {
                    // 設定回数に達しているかチェック
                    currentHashMap.getOrElse(it.id) { 0 } == STAY_COUNT
                }
                // 回数を集計した最新のHashMapに更新
                hashMap = currentHashMap

                // The filter tests equality, so a coupon is returned on the run where its count
                // hits 40 and not on later runs while it stays visible.
                result
            })
            .a(a_2.b())
            .a(Consumer<List<Coupon>> {
                view.stay(it)
            }, Consumer<Throwable> {
                AppLogger.log("Error: Stay Coupon Analytics: ${it?.message}")
            })
    }

    override fun end() {
        timer?.dispose()
        hashMap.clear()
    }
}
