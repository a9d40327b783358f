/*
 * Renders one brand's page of the basket pager from the activity-scoped view model it shares with
 * CouponBasketActivity. The brand id, name, color and table-order flag come from the fragment
 * arguments, and three LiveData streams drive the page. couponsByBrand rebuilds the list rows.
 * couponBasketState switches checkout mode and, for the visible brand only, screen brightness.
 * basketFlags scrolls the visible page to the top while the barcode is shown. brandPosition
 * defaults to 0 and is compared with positions from the view model, so it has to hold this page's
 * pager index, and scrollPending links a delete click to the next basket state.
 */
package jp.co.syvarel.coupon.ui.basket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AbstractCouponListBinding
import app.util2.setScreenBrightness
import coupon.basket.list.CouponBasketAdapter
import coupon.basket.list.CouponBasketViewModel
import couponlist.Coupon
import dagger.android.support.DaggerFragment
import jp.co.syvarel.app.gusto.R
import javax.inject.Inject

class CouponBasketBrandFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so requireActivity() throws if this is read while the fragment is
     * detached.
     */
    private val viewModel: CouponBasketViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(CouponBasketViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon_basket_brand, container, false)
    }

    /**
     * Non-null only from onViewCreated to onDestroyView; ScrollToTopRunnable reaches the list
     * through safe calls, so a late run skips the scroll step.
     */
    private var binding: AbstractCouponListBinding? = null

    // クーポン削除直後かどうか
    var scrollPending = false

    // ページャー内でのこのブランドの位置
    var brandPosition = 0

    override fun onDestroyView() {
        // Removes the scroll listener added in onViewCreated before the binding is released.
        binding?.couponList?.clearOnScrollListeners()
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AbstractCouponListBinding.bind(view)

        // If the id, name or color argument is missing, the binding is set but no adapter or
        // observers are attached, so the page stays blank.
        val brandId = arguments?.getString("KEY_BRAND_ID") ?: return
        val brandName = arguments?.getString("KEY_BRAND_NAME") ?: return
        val brandColor = arguments?.getString("KEY_BRAND_COLOR") ?: return
        val isTableOrderSupport = arguments?.getBoolean("KEY_BRAND_TABLE_ORDER_SUPPORT") ?: false

        val adapter = CouponBasketAdapter(brandName, brandColor, isTableOrderSupport).apply {
            onCouponClick = { basketCouponDpo ->
                viewModel.deleteCoupon(basketCouponDpo)

                // 削除直後の状態更新では画面の明るさを上げないためのフラグを立てる
                scrollPending = true
            }

            // Toggles isCheckoutVisible with null counted as false, so the first click sets it
            // true; brands are shown on every click.
            onCheckoutClick = {
                viewModel.isCheckoutVisible.value = !(viewModel.isCheckoutVisible.value ?: false)
                viewModel.isBrandsVisible.value = true
            }
        }

        binding?.apply {
            couponList.also {
                it.adapter = adapter

                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    // Last vertical delta from onScrolled; a positive value means the user was
                    // scrolling down.
                    private var dy: Int = 0

                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        this.dy = dy
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            (activity as? CouponBasketActivity)?.let {
                                // 最後のスクロールが下方向でなければappBarを展開する
                                it.binding.appBar.setExpanded(dy <= 0, true)
                            }

                            // Clearing a downward delta makes the next idle state with no new
                            // scroll expand the bar; a negative delta is kept.
                            if (dy > 0) dy = 0
                        }
                    }
                })
            }

            lifecycleOwner = this@CouponBasketBrandFragment
        }

        viewModel.couponsByBrand.observe(viewLifecycleOwner,
                BrandCouponsObserver(adapter, brandId)
        )
        viewModel.couponBasketState.observe(viewLifecycleOwner,
                BasketStateObserver(brandId, adapter, this)
        )
        // The destructured brandPosition shadows the field, so the field is read with an explicit
        // this@ qualifier below.
        viewModel.basketFlags.observe(viewLifecycleOwner,
                Observer { (brandPosition, isShowBarcode, needScrollToTop) ->
                    // バーコード表示中かつ先頭へのスクロールが必要な場合のみ対応する
                    if (!isShowBarcode) return@Observer

                    if (needScrollToTop) {
                        brandPosition?.let { position ->
                            if (position == this@CouponBasketBrandFragment.brandPosition
                                    && context is CouponBasketActivity) {
                                // Posts the scroll on the list with a 50 ms delay, and only when
                                // this page is the one reported.
                                binding?.couponList?.postDelayed(
                                        ScrollToTopRunnable(this@CouponBasketBrandFragment), 50)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Missing or empty coupons for brandId give one EmptyItem row; three coupons give six rows:
     * the cash-register text, the checkout text, three coupon rows and the tail text.
     */
    class BrandCouponsObserver(
            private val adapter: CouponBasketAdapter,
            private val brandId: String
    ) : Observer<Map<String, List<Coupon>>> {
        override fun onChanged(couponsByBrand: Map<String, List<Coupon>>) {
            val coupons = couponsByBrand[brandId]

            // Receives the raw list, which is null when the map has no entry for this brand.
            adapter.coupons = coupons

            val couponItems =
                    if (coupons.isNullOrEmpty()) {
                        listOf(CouponBasketAdapter.CouponBasketItem.EmptyItem)
                    } else {
                        // 上部のテキスト、クーポンアイテムリスト、下部のテキストの順に並べる
                        listOf(CouponBasketAdapter.CouponBasketItem.UseAtCashRegisterTextItem) +
                                listOf(CouponBasketAdapter.CouponBasketItem.CheckoutTextItem) +
                                coupons
                                        .map { CouponBasketAdapter.CouponBasketItem.Coupon(it) }
                                        .toList() +
                                listOf(CouponBasketAdapter.CouponBasketItem.TailTextItem)
                    }

            adapter.submitList(couponItems)
        }
    }

    class BasketStateObserver(
            private val brandId: String,
            private val adapter: CouponBasketAdapter,
            private val fragment: CouponBasketBrandFragment
    ) : Observer<Triple<Int?, Boolean, Map<String, List<Coupon>>>> {
        override fun onChanged(basketState: Triple<Int?, Boolean, Map<String, List<Coupon>>>) {
            val (currentBrandPosition, isShowBarcode, couponsByBrand) = basketState
            val coupons = couponsByBrand[brandId]

            // Redraws all rows only when checkout mode actually flips, not on every state
            // emission.
            if (adapter.checkoutEnabled != isShowBarcode) {
                adapter.checkoutEnabled = isShowBarcode
                adapter.notifyDataSetChanged()
            }

            // 表示中のブランドの場合のみ画面の明るさを切り替える
            if (currentBrandPosition == fragment.brandPosition
                    && fragment.context is CouponBasketActivity) {

                // Elvis binds tighter than ==, so a missing brand counts as 0; a brand holding
                // only onetime coupons also gives 0 and counts as zero.
                val isZeroCoupon = coupons
                        ?.count { !it.basket.isOnetime }
                        ?: 0 == 0

                val activity = fragment.context as CouponBasketActivity
                // Barcode hidden or no countable coupons gives -1.0f; barcode shown with coupons
                // gives 1.0F unless a delete is pending, in which case brightness is left
                // unchanged.
                if (!isShowBarcode || isZeroCoupon) {
                    activity.setScreenBrightness(-1.0f)
                } else if (isShowBarcode && !isZeroCoupon && !fragment.scrollPending) {
                    activity.setScreenBrightness(1.0F)
                }
            }

            // Cleared after every emission, so a delete suppresses raising the brightness for just
            // the next state update.
            fragment.scrollPending = false
        }
    }

    /**
     * Scrolls the list smoothly to its first row, collapses the app bar and hides the brands; its
     * context cast relies on the check made when the runnable was posted.
     */
    class ScrollToTopRunnable(
            private val fragment: CouponBasketBrandFragment
    ) : Runnable {

        override fun run() {
            val activity = fragment.context as CouponBasketActivity

            TopSmoothScroller(fragment.context).apply {
                targetPosition = 0
            }.let {
                fragment.binding?.couponList?.layoutManager?.startSmoothScroll(it)
            }

            activity.binding.appBar.setExpanded(false, true)

            fragment.viewModel.isBrandsVisible.value = false
        }

        /**
         * SNAP_TO_START lines the target row up with the top of the list rather than scrolling
         * only until it becomes visible.
         */
        class TopSmoothScroller(
                context: Context?
        ) : LinearSmoothScroller(context) {

            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

        }

    }
}
