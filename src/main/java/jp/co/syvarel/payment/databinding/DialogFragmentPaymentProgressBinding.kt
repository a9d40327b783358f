/*
 * Gives the payment progress dialog's layout typed fields for its close button, message, progress
 * bar and title, so they need no repeated lookups. Callers either inflate through the companion,
 * which ends in bind, or pass an already inflated root to bind. bind fails fast if any of the four
 * child ids is absent.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_payment_progress (the payment screens use view binding, not data binding).
 */
class DialogFragmentPaymentProgressBinding(
    private val rootView: ConstraintLayout,
    @JvmField val close: Button,
    @JvmField val message: TextView,
    @JvmField val progress: ContentLoadingProgressBar,
    @JvmField val title: TextView,
) : ViewBinding {
    /**
     * The narrowed return type lets callers use the root as a ConstraintLayout without casting.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentPaymentProgressBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentPaymentProgressBinding {
            // attachToRoot is false, so parent only supplies layout params; attaching is done by
            // hand on the next line.
            val root = inflater.inflate(R.layout.dialog_fragment_payment_progress, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentPaymentProgressBinding {
            return DialogFragmentPaymentProgressBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.close),
                req(rootView, R.id.message),
                req(rootView, R.id.progress),
                req(rootView, R.id.title),
            )
        }

        /**
         * An absent id throws with its resource name in the message; a found view of the wrong
         * type is not checked by this helper.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
