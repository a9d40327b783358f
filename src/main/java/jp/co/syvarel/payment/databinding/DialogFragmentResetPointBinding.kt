/*
 * Holds typed references to the positive and negative buttons of the reset-point dialog layout.
 * Instances come from bind, called directly or through inflate, and bind needs both button ids
 * under a LinearLayout root.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_reset_point (the payment screens use view binding, not data binding).
 */
class DialogFragmentResetPointBinding(
    private val rootView: LinearLayout,
    @JvmField val negativeButton: Button,
    @JvmField val positiveButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentResetPointBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentResetPointBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_reset_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentResetPointBinding {
            // negative_button is resolved before positive_button, so if both were missing only the
            // first lookup's exception would be seen.
            return DialogFragmentResetPointBinding(
                rootView as LinearLayout,
                req(rootView, R.id.negative_button),
                req(rootView, R.id.positive_button),
            )
        }

        /**
         * A missing id raises NullPointerException carrying the id's full resource name, which
         * ends in the id itself, such as negative_button.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
