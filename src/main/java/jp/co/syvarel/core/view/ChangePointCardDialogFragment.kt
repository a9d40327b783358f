/*
 * Shows a point-card choice dialog and reports the user's pick to a Callback. The callback is the
 * target fragment when it implements Callback, and otherwise the activity. Each point button sends
 * its own fixed code through dispatchResult, which notifies the callback and then dismisses. The
 * close button calls onCloseRequested instead. A Param stored under "KEY_DATA" is bound to the
 * layout when present. onActivityCreated then widens the window to sizeRatio of the screen width
 * on a transparent background.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding2.ChangePointCardDialogBinding
import java.io.Serializable
import jp.co.syvarel.app.gusto.R

open class ChangePointCardDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, the default dialog is returned and none of the buttons below are wired.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        val binding: ChangePointCardDialogBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_pointcard_dialog,
            null,
            false
        )

        binding.closeButton.setDebouncedClickListener {
            (targetFragment as? Callback)?.onCloseRequested() ?: (activity as? Callback)?.onCloseRequested()
            this@ChangePointCardDialogFragment.dismiss()
        }
        (arguments?.getSerializable("KEY_DATA") as? Param)?.let { binding.data = it }
        return Dialog(context).apply {
            binding.tPointButton.setDebouncedClickListener {
                dispatchResult(-1)
            }
            binding.dPointButton.setDebouncedClickListener {
                dispatchResult(-3)
            }
            binding.rPointButton.setDebouncedClickListener {
                dispatchResult(-4)
            }
            binding.notShowButton.setDebouncedClickListener {
                dispatchResult(-2)
            }
            setContentView(binding.root)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // For a screen 1080 px wide, the dialog is 972 px wide.
            attributes?.width = (resources.displayMetrics.widthPixels * sizeRatio).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun dispatchResult(point: Int) {
        (targetFragment as? Callback ?: activity as? Callback)?.onPointSelected(point)
        dismiss()
    }

    interface Callback {
        fun onCloseRequested()
        fun onPointSelected(point: Int)
    }

    data class Param(val isLoginRegistered: Boolean) : Serializable

    companion object {
        private const val sizeRatio = 0.9
    }
}
