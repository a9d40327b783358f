/*
 * Binds one CouponBasketAdapter row holder to the first coupon and then to the second, the way a
 * RecyclerView reuses a row, and checks that the row's text shows the second coupon. Each bind is
 * followed by executePendingBindings so the data binding is applied before the next step.
 */
package coupon.basket.list

import android.app.Application
import android.widget.FrameLayout
import app.coupon3.BasketCoupon
import app.databinding3.CouponContentBinding
import com.facebook.drawee.backends.pipeline.Fresco
import couponlist.Coupon
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

/** A coupon basket row, bound again to another coupon as the list reuses it when scrolled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponBasketAdapterTest {

    private val now = LocalDateTime.now()

    /**
     * A BasketCoupon that expires 30 days from now; only id, name and price vary between rows.
     */
    private fun coupon(id: String, name: String, price: String) = Coupon(
        BasketCoupon(
            id, "b1", "", name, null, null, null, null, null, price, false, false, null, null, null, null, null, null,
            "001", now.plusDays(30), CouponDisplayType.CONST, CouponType.NORMAL, now, false, null, null, false
        ), null, null
    )

    @Test
    fun aRowBoundAgainShowsItsNewCoupon() {
        val context = RuntimeEnvironment.getApplication()
        // Sets the app theme so theme attributes in the row layout resolve.
        context.setTheme(R.style.AppTheme)
        // Fresco is initialized before any row is inflated, so Fresco image views in the layout
        // can be created.
        Fresco.initialize(context)
        val adapter = CouponBasketAdapter("Family Grill", "#C62828", false)
        adapter.submitList(listOf(coupon("cA", "Coffee set A", "440"), coupon("cF", "Pizza F", "990"))
            .map { CouponBasketAdapter.CouponBasketItem.Coupon(it) })
        @Suppress("UNCHECKED_CAST")
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0)) as BindingViewHolder<CouponContentBinding>
        adapter.onBindViewHolder(holder, 0)
        holder.binding.executePendingBindings()
        // The same holder is bound to position 1, as a recycled row would be.
        adapter.onBindViewHolder(holder, 1)
        holder.binding.executePendingBindings()

        // priceText holds the coupon name and periodText the price with tax, both taken from the
        // second coupon.
        assertEquals("Pizza F", holder.binding.priceText.text.toString())
        assertEquals("税込¥990", holder.binding.periodText.text.toString())
    }
}
