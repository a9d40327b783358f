/*
 * Binds the manual dialog's layout, a ConstraintLayout root whose only bound child is its toolbar.
 * Inflation goes through bind, which throws if the toolbar ID is not found, so the field is never
 * null.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_manual (the payment screens use view binding, not data binding).
 */
class DialogFragmentManualBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentManualBinding = inflate(inflater, null, false)

        /**
         * The parent only supplies layout params; attachment happens afterward and only when
         * attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentManualBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_manual, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentManualBinding {
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return DialogFragmentManualBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.toolbar),
            )
        }

        /**
         * Throws NullPointerException naming the resource when the toolbar is missing.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
