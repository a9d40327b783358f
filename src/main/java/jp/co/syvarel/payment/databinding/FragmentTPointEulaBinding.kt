/*
 * Wraps the EULA layout, a LinearLayout holding a WebView and a proceed button. Callers obtain it
 * from bind, directly or through inflate, and bind requires both ids under the root.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_t_point_eula (the payment screens use view binding, not data binding).
 */
class FragmentTPointEulaBinding(
    private val rootView: LinearLayout,
    @JvmField val eula: WebView,
    @JvmField val proceed: Button,
) : ViewBinding {
    /**
     * Returns the constructor's root unchanged, typed as LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTPointEulaBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTPointEulaBinding {
            // Inflated without attaching; the next line attaches only if attachToParent is true
            // and parent is non-null.
            val root = inflater.inflate(R.layout.fragment_t_point_eula, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTPointEulaBinding {
            // eula is resolved before proceed; if either is missing, bind throws a
            // NullPointerException and returns no binding.
            return FragmentTPointEulaBinding(
                rootView as LinearLayout,
                req(rootView, R.id.eula),
                req(rootView, R.id.proceed),
            )
        }

        /**
         * A shared lookup that turns a null result into an exception naming the resource.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
