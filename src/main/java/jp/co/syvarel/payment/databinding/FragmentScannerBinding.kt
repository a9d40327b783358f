/*
 * Gives typed access to the scanner layout under a FrameLayout root: a button with id manual and a
 * journeyapps CompoundBarcodeView with id preview. Both inflate overloads end in bind, which needs
 * both ids to be present.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.journeyapps.barcodescanner.CompoundBarcodeView
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_scanner (the payment screens use view binding, not data binding).
 */
class FragmentScannerBinding(
    private val rootView: FrameLayout,
    @JvmField val manual: Button,
    @JvmField val preview: CompoundBarcodeView,
) : ViewBinding {
    /**
     * Returns the FrameLayout root the constructor received.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentScannerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentScannerBinding {
            // parent, when given, supplies layout params to the root without attaching it yet.
            val root = inflater.inflate(R.layout.fragment_scanner, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentScannerBinding {
            // preview is typed as CompoundBarcodeView, so the view with that id must be that class
            // or one of its subclasses.
            return FragmentScannerBinding(
                rootView as FrameLayout,
                req(rootView, R.id.manual),
                req(rootView, R.id.preview),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
