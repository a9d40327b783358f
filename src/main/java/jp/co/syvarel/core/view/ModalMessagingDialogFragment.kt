/*
 * Shows a single-action modal dialog whose texts and colours come from a ModalMessagingParam
 * stored in the arguments under "KEY_DATA". onCreateDialog binds the param and parses its colour
 * strings onto the button, card, title and body. It wires the action button to report actionUrl to
 * the hosting activity as an ActionListener, while the icon only closes the dialog. Without a
 * context the default dialog is returned instead. onActivityCreated later sizes the window to 90%
 * of the screen width and makes its background transparent.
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
import app.ui.binding2.ModalMessagingDialogBinding
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

class ModalMessagingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.run {
            val inflater = LayoutInflater.from(this)
            val binding: ModalMessagingDialogBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dialog_modal_in_app_messaging,
                null,
                false
            )
            val data = arguments?.getSerializable("KEY_DATA") as? ModalMessagingParam
            // Stays null when no param is present, so the action button then reports a null URL.
            var actionUrl: String? = null
            if (data != null) {
                binding.setModalMessage(data)
                actionUrl = data.actionUrl

                // A null text colour falls back to black ("#000000"), any other null colour to
                // white ("#ffffff"). A malformed string makes
                // Color.parseColor throw IllegalArgumentException, so colours must be "#RRGGBB" or
                // another form it accepts.
                val textBtnColor = Color.parseColor(data.textButtonColor?:"#000000")
                binding.actionButton.setTextColor(textBtnColor)
                binding.actionButton.setBackgroundColor(Color.parseColor(data.buttonColor?:"#ffffff"))
                binding.card.setBackgroundColor(Color.parseColor(data.backgroundColor?:"#ffffff"))
                binding.body.setTextColor(Color.parseColor(data.textColor?:"#000000"))
                // Title and body both take textColor, so they always get the same colour.
                binding.title.setTextColor(Color.parseColor(data.textColor?:"#000000"))
            }
            // The action button reports BUTTON_POSITIVE together with this fragment's tag. The
            // activity must implement ActionListener, because the cast is unchecked.
            Dialog(this).also { dialog ->
                binding.actionButton.setClickListener {
                    (activity as ActionListener).onAction(DialogInterface.BUTTON_POSITIVE, tag, actionUrl)
                    dismiss()
                }
                binding.icon.setClickListener {
                    // Closing through the icon calls no listener, so the activity receives no
                    // action for it.
                    dialog.dismiss()
                }
                dialog.setContentView(binding.root)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            // Example: a 720-pixel-wide screen gives a 648-pixel dialog.
            attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * The colour fields are strings passed to Color.parseColor. title, imageUrl, message and
     * textButton are not read in this class; they go only to the binding.
     */
    data class ModalMessagingParam(
        val title: String? = null,
        val imageUrl: String? = null,
        val message: String? = null,
        val backgroundColor: String? = null,
        val textColor: String? = null,
        val buttonColor: String? = null,
        val textButton: String? = null,
        val textButtonColor: String? = null,
        val actionUrl: String? = null
    ) : Serializable
}
