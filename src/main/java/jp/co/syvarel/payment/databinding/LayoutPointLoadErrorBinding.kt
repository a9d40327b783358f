/*
 * Binds the layout_point_load_error layout, a LinearLayout holding a single reload_text TextView.
 * Both inflate overloads end in bind, which checks that this child exists before the binding is
 * built.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/layout_point_load_error (the payment screens use view binding, not data binding).
 */
class LayoutPointLoadErrorBinding(
    private val rootView: LinearLayout,
    @JvmField val reloadText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutPointLoadErrorBinding = inflate(inflater, null, false)

        /**
         * Inflates a fresh copy on each call; when attachToParent is true and the parent is
         * non-null, the root is added as the parent's last child.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPointLoadErrorBinding {
            val root = inflater.inflate(R.layout.layout_point_load_error, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutPointLoadErrorBinding {
            return LayoutPointLoadErrorBinding(
                rootView as LinearLayout,
                req(rootView, R.id.reload_text),
            )
        }

        /**
         * A missing reload_text makes bind throw a NullPointerException carrying the resource
         * name, so the error appears when the binding is created.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
