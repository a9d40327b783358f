/*
 * Holds the point-entry segment's views, an EditText and a TextView under a LinearLayout root.
 * Every inflate goes through bind, which resolves both children by id with req and throws
 * NullPointerException with the resource name when either is absent. SegmentPointServiceBinding
 * binds two separate copies of this layout through the same bind.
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
 * View binding of layout/segment_point_input (the payment screens use view binding, not data binding).
 */
class SegmentPointInputBinding(
    private val rootView: LinearLayout,
    @JvmField val pointEditText: EditText,
    @JvmField val pointText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SegmentPointInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SegmentPointInputBinding {
            // Passing the parent with attach false lets the parent shape the root's layout params,
            // while the call still returns the inflated root rather than the parent.
            val root = inflater.inflate(R.layout.segment_point_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SegmentPointInputBinding {
            return SegmentPointInputBinding(
                rootView as LinearLayout,
                req(rootView, R.id.point_edit_text),
                req(rootView, R.id.point_text),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
