/*
 * Holds the point-service segment: a ConstraintLayout root with text views, a button, images, a
 * service list, two Group helpers and three nested segments. bind finds each child by id with req.
 * For included layouts it passes the found view to that segment's own bind, so a missing id inside
 * an include fails the same way as one at this level. The two SegmentPointInputBinding fields come
 * from different include ids, point_input_layout and syvarel_point_input_layout, and refer to
 * separate view trees.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/segment_point_service (the payment screens use view binding, not data binding).
 */
class SegmentPointServiceBinding(
    private val rootView: ConstraintLayout,
    @JvmField val changedRPointLayout: SegmentChangedRPointBinding,
    @JvmField val linkGroup: Group,
    @JvmField val navigateToPointReset: TextView,
    @JvmField val navigateToUsePoint: Button,
    @JvmField val pointExplain: TextView,
    @JvmField val pointInputLayout: SegmentPointInputBinding,
    @JvmField val pointServiceDescriptionText: TextView,
    @JvmField val pointServices: RecyclerView,
    @JvmField val selectedPointServiceLogoImage: ImageView,
    @JvmField val syvarelPointBanner2: ImageView,
    @JvmField val syvarelPointInputLayout: SegmentPointInputBinding,
    @JvmField val syvarelPointLayout: LinearLayout,
    @JvmField val usePointDescriptionText: TextView,
    @JvmField val usePointGroup: Group,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentPointServiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentPointServiceBinding {
            val root = inflater.inflate(R.layout.segment_point_service, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentPointServiceBinding {
            // The arguments follow the constructor's parameter order. Because they are positional,
            // reordering the fields means reordering these calls too.
            return SegmentPointServiceBinding(
                rootView as ConstraintLayout,
                SegmentChangedRPointBinding.bind(req<View>(rootView, R.id.changed_r_point_layout)),
                req(rootView, R.id.link_group),
                req(rootView, R.id.navigate_to_point_reset),
                req(rootView, R.id.navigate_to_use_point),
                req(rootView, R.id.point_explain),
                SegmentPointInputBinding.bind(req<View>(rootView, R.id.point_input_layout)),
                req(rootView, R.id.point_service_description_text),
                req(rootView, R.id.point_services),
                req(rootView, R.id.selected_point_service_logo_image),
                req(rootView, R.id.syvarel_point_banner2),
                SegmentPointInputBinding.bind(req<View>(rootView, R.id.syvarel_point_input_layout)),
                req(rootView, R.id.syvarel_point_layout),
                req(rootView, R.id.use_point_description_text),
                req(rootView, R.id.use_point_group),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
