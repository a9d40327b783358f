/*
 * Shows a coupon's left, right and bottom labels, chosen by its show type, and gives all three one
 * shared text size so that a fixed sample string fits the view's width. bindCoupon sets the labels
 * and resizes them. onLayout records the width and resizes again, because sizing is skipped until
 * a width is known. The width lives in the companion object, so the first nonzero width seen by
 * any instance is reused by all later ones.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.entity.Coupon
import jp.co.syvarel.app.gusto.entity.CouponShow
import jp.co.syvarel.app.gusto.util.extension.DensityUtils

class CouponShowTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    val leftTextView: TextView
    val rightTextView: TextView
    val bottomTextView: TextView
    val paint: Paint = Paint()
    /**
     * The string that gets measured is built from the ON_ORDER left and right strings, not from
     * the labels actually bound.
     */
    var measureText: String = ""

    companion object {
        /**
         * Shared by every instance and set only once, so views of another width still size their
         * text for the first view laid out.
         */
        private var layoutWidth: Int = 0
        private val minTextSize = DensityUtils.dpToPx(8f)
    }

    private var rightLabel: String = ""
    private var leftLabel: String = ""
    private var bottomLabel: String = ""
    private val defaultTextSize = DensityUtils.dpToPx(17f)


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_coupon_show, this)
        leftTextView = findViewById(R.id.leftText)
        rightTextView = findViewById(R.id.rightText)
        bottomTextView = findViewById(R.id.bottomText)
        measureText = " " + context.getString(R.string.coupon_show_on_order_left) + " " + context.getString(R.string.coupon_show_on_order_right)
    }

    fun bindCoupon(coupon: Coupon) {

        when (coupon.showType()) {
            CouponShow.ON_CHECK -> {
                leftTextView.setBackgroundResource(R.drawable.coupon_show_check_selector)
                leftLabel = " " + context.getString(R.string.coupon_show_on_check_left) + " "
                bottomLabel = context.getString(R.string.coupon_show_on_check_bottom)
                rightLabel = context.getString(R.string.coupon_show_on_check_right)
            }

            CouponShow.ON_ORDER -> {
                leftTextView.setBackgroundResource(R.drawable.coupon_show_order_selector)
                leftLabel = " " + context.getString(R.string.coupon_show_on_order_left) + " "
                bottomLabel = context.getString(R.string.coupon_show_on_order_bottom)
                rightLabel = context.getString(R.string.coupon_show_on_order_right)
            }
        }

        bottomTextView.text = bottomLabel
        leftTextView.text = leftLabel
        rightTextView.text = rightLabel
        // Sizing uses measureText, so the chosen size is the same whichever show type is bound.
        fitText(measureText)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val widthOfThis = right - left
        if (layoutWidth == 0 && widthOfThis > 0) {
            layoutWidth = widthOfThis
        }
        // Runs on every layout pass, not only when changed is true.
        fitText(measureText)
    }

    private fun fitText(measureText: String){
        // No width has been recorded yet, so the text keeps its current size until onLayout calls
        // again.
        if (layoutWidth == 0) {
            return
        }
        // Leaves 5dp of margin inside the recorded width.
        val width = layoutWidth - DensityUtils.dpToPx(5f)
        var textSize = defaultTextSize
        paint.textSize = defaultTextSize
        var textWidth = paint.measureText(measureText)
        // Steps down 1px per pass from the 17dp default. Once the size is at or below 8dp it is
        // clamped to 8dp and the loop stops, so the text can still be wider than width.
        while (width < textWidth) {
            if (minTextSize >= textSize) {
                textSize = minTextSize
                break
            }
            textSize -= 1f
            paint.textSize = textSize
            textWidth = paint.measureText(measureText)
        }
        // All three views get the same size, in pixels.
        applyTextSize(textSize)
    }

    private fun applyTextSize(size: Float) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
