/*
 * Binds the layout_use_point_input layout: a LinearLayout with an EditText for the entry and a
 * suffix TextView. inflate creates the views and bind resolves both children by id, so a binding
 * is only returned when both exist.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/layout_use_point_input (the payment screens use view binding, not data binding).
 */
class LayoutUsePointInputBinding(
    private val rootView: LinearLayout,
    @JvmField val suffix: TextView,
    @JvmField val usePointInput: EditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutUsePointInputBinding = inflate(inflater, null, false)

        /**
         * addView runs before bind, so if a child is missing the root is already attached to the
         * parent when bind throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutUsePointInputBinding {
            val root = inflater.inflate(R.layout.layout_use_point_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutUsePointInputBinding {
            // Arguments must follow the constructor's parameter order, since each req call takes
            // its view type from the parameter it fills.
            return LayoutUsePointInputBinding(
                rootView as LinearLayout,
                req(rootView, R.id.suffix),
                req(rootView, R.id.use_point_input),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
