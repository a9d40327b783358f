/*
 * Builds a dialog from a data-bound layout filled with an InAppMessagingParam read from the
 * arguments under "KEY_DATA". Its two buttons report to the hosting activity as an ActionListener
 * and then dismiss the dialog. onCreateDialog returns the default dialog when there is no context.
 * onActivityCreated then sets the window to 90% of the screen width with a transparent background.
 * The action strings in the param reach the listener unchanged.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding2.InAppMessagingDialogBinding
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

class InAppMessagingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.run {
            val inflater = LayoutInflater.from(this)
            val binding: InAppMessagingDialogBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dialog_in_app_messaging,
                null,
                false
            )
            // A missing argument, or one of another type, gives null. The binding's data is then
            // left unset and both actions are null.
            val data = arguments?.getSerializable("KEY_DATA") as? InAppMessagingParam
            val primaryAction: String?
            val secondAction: String?
            if (data != null) {
                binding.data = data
                primaryAction = data.primaryAction
                secondAction = data.secondAction
            } else {
                primaryAction = null
                secondAction = null
            }
            // The secondary button reports BUTTON_POSITIVE with secondAction, and the primary
            // button reports BUTTON_NEUTRAL with primaryAction. Each passes this fragment's tag.
            // The activity must implement ActionListener, because the cast is unchecked.
            Dialog(this).also { dialog ->
                binding.secondaryButton.setClickListener {
                    (activity as ActionListener).onAction(DialogInterface.BUTTON_POSITIVE, tag, secondAction)
                    dismiss()
                }
                binding.primaryButton.setClickListener {
                    (activity as ActionListener).onAction(DialogInterface.BUTTON_NEUTRAL, tag, primaryAction)
                    dismiss()
                }
                dialog.setContentView(binding.root)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // Example: a 1080-pixel-wide screen gives 972 pixels. toInt drops any fraction.
            attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Serializable so it can be stored in the argument Bundle under "KEY_DATA". Every field
     * defaults to null, so a param may set only some of them.
     */
    data class InAppMessagingParam(
        val title: String? = null,
        val imageUrl: String? = null,
        val message: String? = null,
        val secondText: String? = null,
        val primaryText: String? = null,
        val primaryAction: String? = null,
        val secondAction: String? = null
    ) : Serializable
}
