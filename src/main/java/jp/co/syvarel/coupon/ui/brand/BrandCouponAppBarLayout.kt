/*
 * An app bar that hands itself to one offset listener, registers that listener only while attached
 * to a window, and exposes a collapse flag and two callbacks, no-ops by default, as plain Java
 * fields.
 */
package jp.co.syvarel.coupon.ui.brand

import android.content.Context
import android.util.AttributeSet
import app.coupon.brand.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout

class BrandCouponAppBarLayout(context: Context, attrs: AttributeSet?) :
    AppBarLayout(context, attrs, 0) {

    /**
     * Kept as one instance so that the removal on detach finds the same listener that was added on
     * attach.
     */
    val onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = AppBarOffsetListener(this)

    @JvmField var collapse = false
    @JvmField var onOffsetCollapse: (Boolean) -> Unit = {}
    @JvmField var onVerticalOffsetChanged: (Float) -> Unit = {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(onOffsetChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(onOffsetChangedListener)
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
