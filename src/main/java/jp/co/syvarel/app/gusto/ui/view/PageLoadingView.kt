/*
 * Full-page overlay with two states, a loading layout and an error layout with a message and a
 * retry button, and both block touches to the views beneath. showLoading and showError make the
 * frame itself visible and switch to their layout, while the hide methods only hide the inner
 * layout and leave the frame visible.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.entity.ErrorMessage

class PageLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These lookups work only after the inflate call in init; they are first read right after it.
     */
    private val loadingLayout : View by lazy { findViewById<View>(R.id.loadingView) }
    private val errorLayout : View by lazy { findViewById<View>(R.id.errorView) }
    private val errorMessageText : TextView by lazy { findViewById<View>(R.id.errorMessage) as TextView }
    private val retryButton : View by lazy { findViewById<View>(R.id.retryBtn) }

    init {
        // Must stay ahead of the touch listeners, or the lookups would find nothing and fail on
        // their non-null types.
        inflate(context, R.layout.view_page_loading, this)
        // Swallow touches so views underneath don't react while loading or showing an error.
        loadingLayout.setOnTouchListener { _, _ -> true }
        errorLayout.setOnTouchListener { _, _ -> true }
    }

    fun showLoading() {
        errorLayout.visibility = View.GONE
        visibility = View.VISIBLE
        loadingLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    fun showError(errorMessage: ErrorMessage, function: (() -> Unit)?) {
        errorMessageText.text = errorMessage.message
        // The listener is replaced on each call; with a null function the retry button does
        // nothing when tapped.
        retryButton.setOnClickListener { function?.invoke() }
        // The frame's own visibility is set only here and in showLoading, which covers a frame
        // hidden from outside.
        visibility = View.VISIBLE
        errorLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
    }

    fun hideError() {
        errorLayout.visibility = View.GONE
    }

}
