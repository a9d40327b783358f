/*
 * Binds the layout_r_point_use layout, a LinearLayout with an action Button, an ImageButton and a
 * note TextView. Callers get the binding from inflate, which creates the views, or from bind,
 * which wraps an existing root. In both cases all three children are resolved once and kept in
 * fields.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/layout_r_point_use (the payment screens use view binding, not data binding).
 */
class LayoutRPointUseBinding(
    private val rootView: LinearLayout,
    @JvmField val actionButton: Button,
    @JvmField val iconButton: ImageButton,
    @JvmField val noteText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutRPointUseBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutRPointUseBinding {
            val root = inflater.inflate(R.layout.layout_r_point_use, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutRPointUseBinding {
            // The root cast is the first argument, so a root that is not a LinearLayout throws
            // ClassCastException before any child is looked up.
            return LayoutRPointUseBinding(
                rootView as LinearLayout,
                req(rootView, R.id.action_button),
                req(rootView, R.id.icon_button),
                req(rootView, R.id.note_text),
            )
        }

        /**
         * Searches below rootView for the id and throws a NullPointerException naming the missing
         * resource.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
