/*
 * Builds a dialog from a data-bound layout whose close button reports the click and then dismisses
 * the fragment. The callback goes to the target fragment if it implements SkidPopInfoCallback, and
 * otherwise to the activity if it does. Once the activity exists, the window is widened to 95% of
 * the screen width and its background made transparent. Both overrides are final, so subclasses
 * keep this behaviour.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.ui.binding2.CloseableDialogBinding
import jp.co.syvarel.app.gusto.R

open class SkidPopInfoDialogFragment : DialogFragment() {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, falls back to the default DialogFragment dialog, which has no layout
        // and no close handling.
        return if (context != null) {
            val binding = DataBindingUtil.inflate<CloseableDialogBinding>(
                LayoutInflater.from(context!!),
                R.layout.fragment_skid_pop_info_dialog,
                null, false
            )
            Dialog(context!!).apply {
                binding.closeButton.setClickListener {
                    when {
                        // The target fragment takes precedence and at most one callback runs. If
                        // neither implements the interface, the dialog is still dismissed.
                        targetFragment != null && targetFragment is SkidPopInfoCallback -> (targetFragment as SkidPopInfoCallback).onCloseClicked()
                        activity != null && activity is SkidPopInfoCallback -> (activity as SkidPopInfoCallback).onCloseClicked()
                    }
                    this@SkidPopInfoDialogFragment.dismiss()
                }
                setContentView(binding.root)
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.attributes?.run {
                    // For example, a screen 1080 px wide gives a width of 1026 px, because toInt
                    // truncates.
                    width = (resources.displayMetrics.widthPixels * 0.95).toInt()
                }
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Implemented by the target fragment or the activity that wants to learn about the close
     * click.
     */
    interface SkidPopInfoCallback {
        fun onCloseClicked()
    }
}
