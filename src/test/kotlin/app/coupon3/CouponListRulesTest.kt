/*
 * Calls TemporaryCoupons.buildItems directly for brand A, with no Android or network pieces. build
 * passes only normal coupons and used coupons, with the other four coupon lists empty, and returns
 * the item codes in the order they are built. Each test varies one rule: the brand and start time,
 * the limits of used coupons, and adult targeting against the member's maximum age.
 */
package app.coupon3

import app.coupon5.Coupon
import app.model.CouponResult
import app.model.UsedCoupon
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime

/** The coupon tab's list of one brand, as TemporaryCoupons builds it from the fetched coupons. */
class CouponListRulesTest {

    private val now = LocalDateTime.now()
    private val brandA = brand("A")

    private fun brand(id: String) = Brand(
        id = id, name = "brand $id", foodMenuUrl = "", tableOrderable = false, etc = false, order = 0,
        color = BrandColor("#000000", "#000000", "#000000"), image = BrandImage("", "")
    )

    /**
     * By default a coupon belongs to brand A, runs from a day ago to a day ahead and targets
     * everyone, so it is listed unless a test changes one of these.
     */
    private fun coupon(
        id: String,
        brandId: String = "A",
        start: LocalDateTime = now.minusDays(1),
        end: LocalDateTime = now.plusDays(1),
        target: CouponTargetAccount = CouponTargetAccount.EVERYONE,
    ) = Coupon.NormalCoupon2(
        id, "0001", "coupon $id", emptyList(), brandId, CouponDisplayType.PRICE, 0,
        CouponCategory("c", "category"), "", "", true, start, end, CouponShowType.BEFORE_SHOW, target,
        "", "", "", null, null, null, null, null, null, null, null, null, null, null, null, null,
        CouponType.NORMAL, false, null, null, null, null, null, null, null, null, null, false
    )

    /**
     * maxAge defaults to 30, so adult coupons pass unless a test lowers it or passes null.
     */
    private fun build(
        coupons: List<Coupon.NormalCoupon2>,
        used: List<UsedCoupon> = emptyList(),
        maxAge: Int? = 30,
    ) = TemporaryCoupons(coupons, emptyList(), emptyList(), emptyList(), emptyList())
        .buildItems(brandA, true, 10, maxAge, CouponResult(used, emptyList()), arrayListOf(), Children.EMPTY)
        .map { it.item.code }

    @Test
    fun onlyTheSelectedBrandsRunningCouponsAreListed() {
        val ids = build(
            listOf(
                coupon("a1"),
                coupon("b1", brandId = "B"),
                coupon("later", start = now.plusHours(1)),
            )
        )
        // b1 is dropped for its brand and later because it starts an hour from now.
        assertEquals(listOf("a1"), ids)
    }

    @Test
    fun usedCouponsStayWhileTheirLimitRunsOrWhenUsedToday() {
        // Sets are compared because only membership is tested. spent and today both have a time
        // two hours past, and today stays only because its flag is true.
        val ids = build(
            listOf(coupon("running"), coupon("spent"), coupon("today")),
            used = listOf(
                UsedCoupon("running", now.plusHours(2), false),
                UsedCoupon("spent", now.minusHours(2), false),
                UsedCoupon("today", now.minusHours(2), true),
            )
        ).toSet()
        assertEquals(setOf("running", "today"), ids)
    }

    @Test
    fun adultCouponsNeedAnAdultAge() {
        val coupons = listOf(coupon("beer", target = CouponTargetAccount.ADULT), coupon("all"))
        // 20 is the lowest age that passes and 19 fails; a null maxAge counts as too young.
        assertEquals(setOf("beer", "all"), build(coupons, maxAge = 20).toSet())
        assertEquals(setOf("all"), build(coupons, maxAge = 19).toSet())
        assertEquals(setOf("all"), build(coupons, maxAge = null).toSet())
    }
}
