/*
 * Binds the receipt layout's content text, logo image and progress bar under a FrameLayout root.
 * The companion inflates with an optional parent and forwards to bind. bind casts the root and
 * looks up all three ids, failing at the first absent one.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_payment_receipt (the payment screens use view binding, not data binding).
 */
class FragmentPaymentReceiptBinding(
    private val rootView: FrameLayout,
    @JvmField val content: TextView,
    @JvmField val logo: ImageView,
    @JvmField val progress: ContentLoadingProgressBar,
) : ViewBinding {
    /**
     * A narrowed override of ViewBinding.getRoot, so the FrameLayout type reaches callers
     * directly.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPaymentReceiptBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentReceiptBinding {
            // false keeps the inflater from attaching, so the returned view is always the layout's
            // own root, which is what bind expects.
            val root = inflater.inflate(R.layout.fragment_payment_receipt, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPaymentReceiptBinding {
            return FragmentPaymentReceiptBinding(
                rootView as FrameLayout,
                req(rootView, R.id.content),
                req(rootView, R.id.logo),
                req(rootView, R.id.progress),
            )
        }

        /**
         * The thrown message carries the id's resource name, which makes a mismatch between layout
         * and binding easy to trace.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
