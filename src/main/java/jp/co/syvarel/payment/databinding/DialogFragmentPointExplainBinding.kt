/*
 * Gives typed access to the close button of the point-explain dialog layout, whose root must be a
 * LinearLayout. Both inflate overloads lead into bind, which casts the root and resolves the
 * single child id.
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
 * View binding of layout/dialog_fragment_point_explain (the payment screens use view binding, not data binding).
 */
class DialogFragmentPointExplainBinding(
    private val rootView: LinearLayout,
    @JvmField val close: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root's own layout_ attributes are not turned into layout params,
         * because LayoutInflater needs a parent to build them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentPointExplainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentPointExplainBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_point_explain, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentPointExplainBinding {
            // Casting to LinearLayout throws ClassCastException if the layout's root is of another
            // type.
            return DialogFragmentPointExplainBinding(
                rootView as LinearLayout,
                req(rootView, R.id.close),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
