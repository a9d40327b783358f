/*
 * Turns the five coupon groups into one brand's display list. Each group becomes its CouponItem
 * kind, and the flattened items then pass validity, brand, target and type filters, two sorts, an
 * ownership filter and mapping to CouponDpo. sortedWith is stable, so ties in display order keep
 * their priority order.
 */
package app.coupon3

import app.coupon5.Coupon
import app.model.CouponResult
import app.model.SegmentId
import couponlist.CouponDpo
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Children
import org.threeten.bp.LocalDateTime

data class TemporaryCoupons (
        val normal: List<Coupon.NormalCoupon2>,
        val firstItem: List<Coupon.FirstTimeCoupon2>,
        val scenarioArea: List<Coupon.CouponDetail>,
        val birth: List<Coupon.CouponDetails>,
        val segment: List<Coupon.Segment>
) {
    /**
     * 表示するクーポンの一覧を作成する
     */
    fun buildItems(
            brand: Brand,
            isLogin: Boolean,
            openDays: Int,
            maxAge: Int?,
            couponResult: CouponResult,
            segmentIds: ArrayList<SegmentId>,
            children: Children
    ): List<CouponDpo> {
        // This is read once, so the validity and ownership filters judge every item against the
        // same instant.
        val now = LocalDateTime.now()

        // フィルタを適用
        val models = listOf(
                // 初回のみのクーポン
                firstItem.map {
                    // Only first-time items get a context: the first used-coupon record with a
                    // matching couponId, or null if none matches.
                    CouponItem.FirstTime(it, openDays, isLogin).apply {
                        this.context = couponResult.usedCoupons.find { rarely -> it.couponId == rarely.couponId }
                    }
                },
                // シナリオエリア設定のクーポン
                scenarioArea.map{
                    // Area, birthday and normal items take only the coupon and the login flag.
                    CouponItem.Area(it, isLogin)
                },
                // 誕生日クーポン
                birth.map {
                    CouponItem.BirthDay(it, isLogin)
                },
                // 通常のクーポン
                normal.map {
                    // Next, a segment coupon whose id matches no segment ID's couponId is dropped
                    // before it becomes an item.
                    CouponItem.Normal(it, isLogin)
                },
                // セグメントに一致するクーポン
                segment
                            .filter { seg -> segmentIds.any { sid -> sid.couponId == seg.id } }
                            .map { CouponItem.Segment(it, isLogin) }
        )

        // フィルタを適用した結果
        return models
                .flatten().asSequence()
                // クーポンが有効か
                .filter(CouponValidityFilter(now))
                // ブランドによる絞り込み
                .filter(BrandCouponFilter2(brand))
                // 対象(年齢)
                .filter(CouponTargetAccountFilter(maxAge, children))
                // クーポンタイプ
                .filter(CouponTypeFilter)
                //優先順
                .sortedWith(CouponPriorityComparator())
                // 表示順
                .sortedWith(CouponOrderComparator())
                // クーポン所有状態(クーポンを使用済みか)
                .filter(BrandCouponFilter(couponResult, now))
                .map(BrandCouponMapper(brand))
                .toList()
    }
}
