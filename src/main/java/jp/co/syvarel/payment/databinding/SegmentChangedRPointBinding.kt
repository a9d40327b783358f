/*
 * Binds the segment_changed_r_point layout: a LinearLayout with a change ImageButton and texts for
 * current points, term points and the entered use amount. inflate creates the views and bind
 * collects the four children, checking each id so that every field is non-null.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/segment_changed_r_point (the payment screens use view binding, not data binding).
 */
class SegmentChangedRPointBinding(
    private val rootView: LinearLayout,
    @JvmField val changeButton: ImageButton,
    @JvmField val currentPointText: TextView,
    @JvmField val termPointText: TextView,
    @JvmField val usePointInputText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentChangedRPointBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentChangedRPointBinding {
            // Inflating against the parent without attaching gives the root the parent's layout
            // params; addView then attaches it only if attachToParent is true and the parent is
            // non-null.
            val root = inflater.inflate(R.layout.segment_changed_r_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentChangedRPointBinding {
            return SegmentChangedRPointBinding(
                rootView as LinearLayout,
                req(rootView, R.id.change_button),
                req(rootView, R.id.current_point_text),
                req(rootView, R.id.term_point_text),
                req(rootView, R.id.use_point_input_text),
            )
        }

        /**
         * A view that has the id but is of another class passes this lookup and fails later with
         * ClassCastException at the constructor argument.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
