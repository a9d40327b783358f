/*
 * Checks that one view holder, bound to one coupon card and then to another, shows and opens only
 * the second coupon. Two CouponDpo values share one brand, and each is wrapped in a
 * BrandCouponItem whose open callback adds the coupon's code to a shared list. The holder is
 * inflated once from the first item, and then both items bind to it in that order. The test passes
 * only if the second bind replaces both the texts and the click handling left by the first.
 */
package coupon.top.banner

import android.app.Application
import android.view.LayoutInflater
import app.coupon3.CouponItem
import app.coupon5.Coupon
import app.databinding3.CouponItemBinding2
import com.facebook.drawee.backends.pipeline.Fresco
import com.xwray.groupie.databinding.GroupieViewHolder
import couponlist.CouponDpo
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.DebouncedClickListener
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** A coupon card of the coupon tab and the brand coupons screen, bound again to another coupon as a list reuses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandCouponItemTest {

    /**
     * Both coupons run from one day before this moment to one day after it, so they are current
     * whenever the test runs.
     */
    private val now = LocalDateTime.now()
    private val brand = Brand(
        id = "A", name = "brand A", foodMenuUrl = "", tableOrderable = false, etc = false, order = 0,
        color = BrandColor("#000000", "#000000", "#000000"), image = BrandImage("", "")
    )
    /**
     * This collects the codes passed to the open callback, so it records which coupon a click
     * opened.
     */
    private val opened = mutableListOf<String>()

    /**
     * The id, name and terms are the only values that differ between the two coupons, so each
     * assertion can show which bind the card reflects.
     */
    private fun dpo(id: String, name: String, terms: String) = CouponDpo(
        brand, CouponItem.Normal(
            Coupon.NormalCoupon2(
                id, "0001", name, emptyList(), "A", CouponDisplayType.PRICE, 0,
                CouponCategory("c", "category"), "", terms, true, now.minusDays(1), now.plusDays(1),
                CouponShowType.BEFORE_SHOW, CouponTargetAccount.EVERYONE,
                "", "", "", null, null, null, null, null, null, null, null, null, null, null, null, null,
                CouponType.NORMAL, false, null, null, null, null, null, null, null, null, null, false
            ), false
        )
    )

    /**
     * Only the first callback of BrandCoupon records anything; the other five do nothing, so only
     * the open path can add to the list.
     */
    private fun item(dpo: CouponDpo) =
        BrandCouponItem(HomeListItem.BrandCoupon(dpo, { opened += it.item.code }, {}, {}, {}, {}, {}))

    @Test
    fun aCardBoundAgainShowsAndOpensItsNewCoupon() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        Fresco.initialize(context)
        val first = item(dpo("n1", "Drink bar free", "One per visit."))
        val second = item(dpo("n2", "10% off the bill", "Members only."))
        // The holder comes from the first item only, and the second item reuses it, as a recycled
        // list row would.
        val holder: GroupieViewHolder<CouponItemBinding2> =
            first.createViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_brand, null))
        first.bind(holder, 0)
        // Binding again onto the same holder must overwrite the first coupon's texts and listener.
        second.bind(holder, 0)

        val card = holder.binding
        // On this layout timeText carries the coupon's name and nameText its terms, so "n2" is
        // expected in both.
        assertEquals("10% off the bill", card.timeText.text.toString())
        assertEquals("Members only.", card.nameText.text.toString())
        // the app's one 500 ms click window, shared by its views, may still be closed by an earlier test's click in this sandbox
        DebouncedClickListener.DebounceState.enabled = true
        card.cardView.performClick()
        // If the first bind's listener had survived, the list would hold "n1" rather than "n2".
        assertEquals(listOf("n2"), opened)
    }
}
