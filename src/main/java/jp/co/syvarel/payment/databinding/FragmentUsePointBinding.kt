/*
 * Binds the use-point layout, a ScrollView holding two parallel point sections, an included layout
 * with id r_point_layout and a submit button. Each section has a radio button, a progress bar, a
 * container layout and two included sub-layouts, one for load errors and one for input.
 * LayoutPointLoadErrorBinding and LayoutUsePointInputBinding are each bound twice, once per
 * section, and only their distinct ids keep them apart. bind resolves all fourteen fields in
 * constructor order and throws at the first missing id.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_use_point (the payment screens use view binding, not data binding).
 */
class FragmentUsePointBinding(
    private val rootView: ScrollView,
    @JvmField val pointErrorLayout: LayoutPointLoadErrorBinding,
    @JvmField val pointInputLayout: LayoutUsePointInputBinding,
    @JvmField val pointLayout: LinearLayout,
    @JvmField val pointLogo: ImageView,
    @JvmField val pointName: TextView,
    @JvmField val pointProgress: ContentLoadingProgressBar,
    @JvmField val pointRadio: RadioButton,
    @JvmField val rPointLayout: LayoutRPointUseBinding,
    @JvmField val submit: Button,
    @JvmField val syvarelPointErrorLayout: LayoutPointLoadErrorBinding,
    @JvmField val syvarelPointInputLayout: LayoutUsePointInputBinding,
    @JvmField val syvarelPointLayout: LinearLayout,
    @JvmField val syvarelPointProgress: ContentLoadingProgressBar,
    @JvmField val syvarelRadio: RadioButton,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        /**
         * Inflates with no parent; the caller is responsible for placing getRoot() in a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentUsePointBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUsePointBinding {
            // Inflating without attaching keeps the ScrollView as the returned root that bind
            // casts.
            val root = inflater.inflate(R.layout.fragment_use_point, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentUsePointBinding {
            // Swapping point_error_layout and syvarel_point_error_layout here would still compile
            // because both fields share a type, so only these ids keep the two sections' bindings
            // apart.
            return FragmentUsePointBinding(
                rootView as ScrollView,
                LayoutPointLoadErrorBinding.bind(req<View>(rootView, R.id.point_error_layout)),
                LayoutUsePointInputBinding.bind(req<View>(rootView, R.id.point_input_layout)),
                req(rootView, R.id.point_layout),
                req(rootView, R.id.point_logo),
                req(rootView, R.id.point_name),
                req(rootView, R.id.point_progress),
                req(rootView, R.id.point_radio),
                LayoutRPointUseBinding.bind(req<View>(rootView, R.id.r_point_layout)),
                req(rootView, R.id.submit),
                LayoutPointLoadErrorBinding.bind(req<View>(rootView, R.id.syvarel_point_error_layout)),
                LayoutUsePointInputBinding.bind(req<View>(rootView, R.id.syvarel_point_input_layout)),
                req(rootView, R.id.syvarel_point_layout),
                req(rootView, R.id.syvarel_point_progress),
                req(rootView, R.id.syvarel_radio),
            )
        }

        /**
         * One helper serves both plain widgets and the included roots requested as View.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
