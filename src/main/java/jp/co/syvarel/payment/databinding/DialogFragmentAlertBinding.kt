/*
 * Binds the alert dialog's layout, a LinearLayout root with a title, a message and a close button.
 * bind resolves each of them by ID and throws if one is missing, so a dialog using this binding
 * can set the text and button without null checks.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_alert (the payment screens use view binding, not data binding).
 */
class DialogFragmentAlertBinding(
    private val rootView: LinearLayout,
    @JvmField val close: Button,
    @JvmField val message: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentAlertBinding = inflate(inflater, null, false)

        /**
         * The root is never attached during inflation; it is added to the parent afterward only
         * when attachToParent is true and the parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentAlertBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_alert, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentAlertBinding {
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return DialogFragmentAlertBinding(
                rootView as LinearLayout,
                req(rootView, R.id.close),
                req(rootView, R.id.message),
                req(rootView, R.id.title),
            )
        }

        /**
         * Throws NullPointerException naming the resource when the child is absent.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
