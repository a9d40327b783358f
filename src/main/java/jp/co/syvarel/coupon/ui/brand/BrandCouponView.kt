/*
 * A vertical coupon list backed by a Groupie adapter that holds one Section, whose items are
 * rebuilt each time coupons is assigned. Each item wraps one coupon together with the six click
 * callbacks in effect at that moment. A scroll listener built from the view is registered only
 * while the view is attached. The static helpers give outside code the private layout manager and
 * a collapse check, which reads the first visible position and calls collapseToolbar at most once
 * each time the list leaves its top.
 */
package jp.co.syvarel.coupon.ui.brand

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.coupon.brand.BrandCouponScrollListener
import coupon.top.banner.HomeListItem
import app.coupon3.CouponItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import couponlist.CouponDpo

class BrandCouponView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    var collapseToolbar: () -> Unit = {}
    var updateSelectedTabPosition: (String) -> Unit = {}

    var pendingRefresh = false
    private val innerLayoutManager by lazy { BrandCouponLayoutManager(context) }
    private var canCollapse = true
    private val scrollListener = BrandCouponScrollListener(this)
    private val itemDelegate = Section()

    var coupons: List<CouponDpo>? = emptyList()
        set(value) {
            // A null assignment is ignored, so the previous list and items stay shown.
            if (value == null) {
                return
            }
            field = value
            // Section.update diffs the new items against the shown ones. Callbacks assigned after
            // this point are not seen by these items, so set them before setting coupons.
            itemDelegate.update(value.map {
                HomeListItem.BrandCoupon(
                    it,
                    onClickCoupon,
                    onClickUseButton,
                    onClickOrderButton,
                    onClickSignUpButton,
                    onClickCouponOrderButton,
                    onClickUseTablePaymentButton
                ).toAdapterItem()
            })
        }

    var onClickCoupon: (CouponDpo) -> Unit = {}
    var onClickUseButton: (CouponDpo) -> Unit = {}
    var onClickOrderButton: (CouponItem) -> Unit = {}
    var onClickSignUpButton: () -> Unit = {}
    var onClickCouponOrderButton: (CouponDpo) -> Unit = {}
    var onClickUseTablePaymentButton: (CouponDpo) -> Unit = {}

    /** Set while the list follows a drag, so the category row follows the list. */
    var scrollFromCategory: Boolean
        get() = pendingRefresh
        set(value) {
            // The value is stored in pendingRefresh, so both names read and write one flag.
            pendingRefresh = value
        }

    /** The coupons the list shows. */
    val currentCoupons: List<CouponDpo>?
        get() = coupons

    /** Brings the coupon at this position to the top of the list. */
    fun selectItemPosition(position: Int) {
        // Offset 0 puts the item's top at the list's top, and the list jumps there without
        // animation.
        innerLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    init {
        val couponAdapter = GroupAdapter<GroupieViewHolder>()
        adapter = couponAdapter
        layoutManager = innerLayoutManager
        couponAdapter.add(itemDelegate)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(scrollListener)
    }

    companion object {

        // Collapses the toolbar once after the list leaves its top; re-arms when back at the top.
        @JvmStatic
        fun checkCollapse(view: BrandCouponView) = with(view) {
            val firstPosition = innerLayoutManager.findFirstVisibleItemPosition()
            // An empty list gives NO_POSITION and counts as being at the top. For example, first
            // positions 3 and then 5 collapse the toolbar once, and a later 0 re-arms the check.
            if (firstPosition == RecyclerView.NO_POSITION || firstPosition == 0) {
                canCollapse = true
            } else if (canCollapse) {
                collapseToolbar()
                canCollapse = false
            }
        }

        @JvmStatic
        fun layoutManagerOf(view: BrandCouponView): BrandCouponLayoutManager = view.innerLayoutManager
    }
}
