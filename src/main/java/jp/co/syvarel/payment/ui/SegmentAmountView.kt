/*
 * Shows child 0 or child 1 of the flipper. With a single child, showUnavailable wraps back to 0
 * because ViewAnimator resets out-of-range indexes.
 */
package jp.co.syvarel.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * 決済詳細画面の金額欄。1つ目の子に金額、2つ目の子に「計算中」の表示を持ち、どちらかを見せる。
 */
class SegmentAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {

    fun showAmount() {
        displayedChild = 0
    }

    fun showUnavailable() {
        displayedChild = 1
    }
}
