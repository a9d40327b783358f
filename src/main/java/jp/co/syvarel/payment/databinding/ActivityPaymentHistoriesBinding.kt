/*
 * Binds the payment history activity's layout: a LinearLayout root with an app bar, a toolbar and
 * a fragment container. Inflation always passes through bind, which resolves each child by ID and
 * throws on the first missing one, so a returned binding never holds a null view.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/activity_payment_histories (the payment screens use view binding, not data binding).
 */
class ActivityPaymentHistoriesBinding(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val fragmentContainer: FragmentContainerView,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same as the three-argument form with no parent, so the root gets no layout params from a
         * parent and is attached nowhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPaymentHistoriesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPaymentHistoriesBinding {
            // Passing false here and adding the view by hand keeps bind working on the layout's
            // own root rather than on the parent.
            val root = inflater.inflate(R.layout.activity_payment_histories, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityPaymentHistoriesBinding {
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return ActivityPaymentHistoriesBinding(
                rootView as LinearLayout,
                req(rootView, R.id.appBarLayout),
                req(rootView, R.id.fragmentContainer),
                req(rootView, R.id.toolbar),
            )
        }

        /**
         * Throws NullPointerException with the resource name when the ID is not found under
         * rootView.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
