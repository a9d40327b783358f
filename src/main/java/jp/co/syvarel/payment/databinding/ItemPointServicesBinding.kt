/*
 * Binds the item_point_services layout, whose FrameLayout root wraps a ConstraintLayout header, a
 * brand icon, error and link marks, a progress bar, a CheckBox, a service name and a
 * ConstraintLayout Group with id group_error. Creation goes through inflate or bind. bind is where
 * all eight children are looked up and validated before the binding exists.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/item_point_services (the payment screens use view binding, not data binding).
 */
class ItemPointServicesBinding(
    private val rootView: FrameLayout,
    @JvmField val cardBrandIcon: ImageView,
    @JvmField val errorMark: TextView,
    @JvmField val groupError: Group,
    @JvmField val header: ConstraintLayout,
    @JvmField val linkMark: TextView,
    @JvmField val progress: ContentLoadingProgressBar,
    @JvmField val radio: CheckBox,
    @JvmField val serviceName: TextView,
) : ViewBinding {
    /**
     * The root is held privately and reached only through getRoot, which returns it typed as
     * FrameLayout.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPointServicesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPointServicesBinding {
            val root = inflater.inflate(R.layout.item_point_services, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemPointServicesBinding {
            // A Group is itself a View, so req resolves it like the other children; the arguments
            // must stay in constructor order because each one's type is inferred from the
            // parameter it fills.
            return ItemPointServicesBinding(
                rootView as FrameLayout,
                req(rootView, R.id.card_brand_icon),
                req(rootView, R.id.error_mark),
                req(rootView, R.id.group_error),
                req(rootView, R.id.header),
                req(rootView, R.id.link_mark),
                req(rootView, R.id.progress),
                req(rootView, R.id.radio),
                req(rootView, R.id.service_name),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
