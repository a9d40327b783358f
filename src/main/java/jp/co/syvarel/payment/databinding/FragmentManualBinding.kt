/*
 * Gives typed access to a checkbox and a scan button in the fragment_manual layout under a
 * ConstraintLayout root. Callers get an instance only through bind, called directly or through
 * inflate, and bind needs both ids to be present.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_manual (the payment screens use view binding, not data binding).
 */
class FragmentManualBinding(
    private val rootView: ConstraintLayout,
    @JvmField val checkbox: CheckBox,
    @JvmField val scan: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Shorthand for inflating with no parent and no attaching; the caller must add getRoot()
         * to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentManualBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentManualBinding {
            val root = inflater.inflate(R.layout.fragment_manual, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentManualBinding {
            // checkbox is looked up before scan, matching the constructor's parameter order.
            return FragmentManualBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.checkbox),
                req(rootView, R.id.scan),
            )
        }

        /**
         * T is inferred at each call site from the constructor parameter, so one helper serves
         * both CheckBox and Button.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
