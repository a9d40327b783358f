/*
 * Binds the d point EULA dialog's layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It holds a title, a message, an image button to close, and buttons for proceeding,
 * the EULA and privacy policy, and the privacy statement. bind resolves every child by ID and
 * throws on the first one missing.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_d_point_eula (the payment screens use view binding, not data binding).
 */
class DialogFragmentDPointEulaBinding(
    private val rootView: ConstraintLayout,
    @JvmField val close: ImageButton,
    @JvmField val eulaAndPrivacyPolicy: Button,
    @JvmField val message: TextView,
    @JvmField val privacyStatement: Button,
    @JvmField val proceed: Button,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentDPointEulaBinding = inflate(inflater, null, false)

        /**
         * Inflates without attaching, then adds the root to a non-null parent only when
         * attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentDPointEulaBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_d_point_eula, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentDPointEulaBinding {
            // Throws ClassCastException unless the root is a ConstraintLayout; close must be an
            // ImageButton, not a Button.
            return DialogFragmentDPointEulaBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.close),
                req(rootView, R.id.eula_and_privacy_policy),
                req(rootView, R.id.message),
                req(rootView, R.id.privacy_statement),
                req(rootView, R.id.proceed),
                req(rootView, R.id.title),
            )
        }

        /**
         * A child missing from the layout throws NullPointerException naming its resource.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
