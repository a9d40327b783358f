/*
 * Binds the pre-link dialog layout to six typed child views under a ConstraintLayout root: two
 * image buttons, one text button and three text views. inflate resolves layout params against the
 * optional parent and then delegates to bind. bind looks up each id in constructor order and stops
 * at the first one missing.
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
 * View binding of layout/dialog_fragment_r_point_pre_link (the payment screens use view binding, not data binding).
 */
class DialogFragmentRPointPreLinkBinding(
    private val rootView: ConstraintLayout,
    @JvmField val close: ImageButton,
    @JvmField val message: TextView,
    @JvmField val note: TextView,
    @JvmField val rakuten: ImageButton,
    @JvmField val rakutenPointFaq: Button,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentRPointPreLinkBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentRPointPreLinkBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_r_point_pre_link, parent, false)
            // If attachToParent is true but parent is null, the safe call skips attaching without
            // error, so the view is returned detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentRPointPreLinkBinding {
            // Arguments follow the constructor's field order, and each req call infers its view
            // type from the matching parameter. For example, R.id.rakuten becomes the ImageButton
            // field rakuten.
            return DialogFragmentRPointPreLinkBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.close),
                req(rootView, R.id.message),
                req(rootView, R.id.note),
                req(rootView, R.id.rakuten),
                req(rootView, R.id.rakuten_point_faq),
                req(rootView, R.id.title),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
