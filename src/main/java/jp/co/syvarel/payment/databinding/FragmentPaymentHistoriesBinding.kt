/*
 * Wraps the payment-histories layout: a RecyclerView of histories and a ContentLoadingProgressBar
 * inside a FrameLayout root. Instances come from bind, which the inflate overloads call after
 * inflating and attaching if asked. bind throws if either id is missing.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_payment_histories (the payment screens use view binding, not data binding).
 */
class FragmentPaymentHistoriesBinding(
    private val rootView: FrameLayout,
    @JvmField val histories: RecyclerView,
    @JvmField val progress: ContentLoadingProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Delegates with a null parent, so the root's layout_width and layout_height from XML are
         * not turned into layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPaymentHistoriesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentHistoriesBinding {
            val root = inflater.inflate(R.layout.fragment_payment_histories, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPaymentHistoriesBinding {
            // histories is resolved first; a missing progress id still throws after histories was
            // found, and nothing is returned.
            return FragmentPaymentHistoriesBinding(
                rootView as FrameLayout,
                req(rootView, R.id.histories),
                req(rootView, R.id.progress),
            )
        }

        /**
         * Returns the found view as the caller's expected type, or throws with the missing
         * resource's name.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
