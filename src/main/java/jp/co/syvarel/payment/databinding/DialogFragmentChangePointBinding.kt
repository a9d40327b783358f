/*
 * Binds the point change dialog's layout, a LinearLayout root with a title, an EditText for the
 * point value and OK and cancel buttons. Inflation always goes through bind, which looks up each
 * child by ID and throws on the first one missing, so every field is set once the binding is
 * returned.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_change_point (the payment screens use view binding, not data binding).
 */
class DialogFragmentChangePointBinding(
    private val rootView: LinearLayout,
    @JvmField val cancelButton: Button,
    @JvmField val changePointTitle: TextView,
    @JvmField val okButton: Button,
    @JvmField val point: EditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentChangePointBinding = inflate(inflater, null, false)

        /**
         * The parent only provides layout params during inflation; the root joins it only when
         * attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentChangePointBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_change_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentChangePointBinding {
            // The root must be a LinearLayout, and each ID must name a view of its field's type.
            return DialogFragmentChangePointBinding(
                rootView as LinearLayout,
                req(rootView, R.id.cancel_button),
                req(rootView, R.id.change_point_title),
                req(rootView, R.id.ok_button),
                req(rootView, R.id.point),
            )
        }

        /**
         * Returns the typed child or throws NullPointerException with the missing resource's name.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
