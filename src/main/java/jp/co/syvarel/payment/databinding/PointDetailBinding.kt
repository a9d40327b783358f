/*
 * Binds the point_detail layout: a ConstraintLayout root with two gained-points texts, a point
 * service logo and name, and two ConstraintLayout Groups. bind resolves all six children before
 * constructing the binding, and both inflate overloads route through it.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/point_detail (the payment screens use view binding, not data binding).
 */
class PointDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val gainedPoints: TextView,
    @JvmField val gainedSyvarelPoints: TextView,
    @JvmField val groupExternalPointService: Group,
    @JvmField val groupSyvarelPointService: Group,
    @JvmField val pointServiceLogo: ImageView,
    @JvmField val pointServiceName: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PointDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PointDetailBinding {
            val root = inflater.inflate(R.layout.point_detail, parent, false)
            // With attachToParent true and a parent present, the root is added after inflation, so
            // it is already a child of the parent when bind runs.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PointDetailBinding {
            // Groups are resolved by id like ordinary views because Group extends View; if an id
            // points to a view that is not a Group, the constructor call fails with
            // ClassCastException.
            return PointDetailBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.gained_points),
                req(rootView, R.id.gained_syvarel_points),
                req(rootView, R.id.group_external_point_service),
                req(rootView, R.id.group_syvarel_point_service),
                req(rootView, R.id.point_service_logo),
                req(rootView, R.id.point_service_name),
            )
        }

        /**
         * Every field lookup in bind goes through here, and throwing on a missing id keeps any
         * field from holding null.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
