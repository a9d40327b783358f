/*
 * Shows a point-card registration dialog whose four buttons each send a result code to a
 * PointCardCallback and then dismiss the dialog. Results go first to the target fragment, and to
 * the activity only if the target is not a callback. The close icon follows the same order through
 * onCloseClicked. PointCardDialogs creates the dialog with a default PointCardParam, makes the
 * calling fragment its target and shows it under "tag_register_point_card", which
 * dismissPointCardDialog also looks up. onCreateDialog and onActivityCreated are final, so
 * subclasses keep the same layout and window size.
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
import androidx.fragment.app.Fragment
import app.ui.binding2.RegisterPointCardDialogBinding
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

open class RegisterPointCardDialogFragment : DialogFragment() {

    interface PointCardCallback {
        fun onCloseClicked()
        fun onResult(resultCode: Int)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.run {
            val inflater = LayoutInflater.from(this)
            val binding: RegisterPointCardDialogBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_register_pointcard_dialog,
                null,
                false
            )
            val data = arguments?.getSerializable("KEY_DATA") as? PointCardParam
            if (data != null) {
                binding.setRegisterPointCard(data)
            }
            Dialog(this).also { dialog ->
                binding.pointCardIcon.setClickListener {
                    // If neither the target nor the activity is a callback, the close goes
                    // unreported, yet the dialog is still dismissed.
                    val target = (targetFragment as? PointCardCallback)
                    val listener = (activity as? PointCardCallback)
                    target?.let { it.onCloseClicked() } ?: listener?.let { it.onCloseClicked() }
                    dismiss()
                }
                binding.tPointButton.setClickListener {
                    // Codes sent: tPoint BUTTON_POSITIVE, dPoint BUTTON_NEUTRAL, rPoint -4 and
                    // notShow BUTTON_NEGATIVE. The value -4 differs from all three DialogInterface
                    // button constants, so callers can tell the four buttons apart.
                    sendResult(DialogInterface.BUTTON_POSITIVE)
                }
                binding.dPointButton.setClickListener {
                    sendResult(DialogInterface.BUTTON_NEUTRAL)
                }
                binding.rPointButton.setClickListener {
                    sendResult(-4)
                }
                binding.notShowButton.setClickListener {
                    sendResult(DialogInterface.BUTTON_NEGATIVE)
                }
                dialog.setContentView(binding.root)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // Reports to the target fragment if it is a Callback, otherwise to the activity
    fun sendResult(resultCode: Int) {
        (targetFragment as? PointCardCallback)?.onResult(resultCode)
            ?: (activity as? PointCardCallback)?.onResult(resultCode)
        // Dismisses whether or not any callback received the result.
        dismiss()
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * loginRegistered defaults to false and is read only through the binding.
     */
    data class PointCardParam(val loginRegistered: Boolean = false) : Serializable

    object PointCardDialogs {

        fun showPointCardDialog(fragment: Fragment) {
            // The Param is always the default, so loginRegistered is false.
            val dialog = RegisterPointCardDialogFragment().apply {
                isCancelable = true
                arguments = Bundle().apply {
                    putSerializable("KEY_DATA", PointCardParam())
                }
                // sendResult and the close icon check this target fragment first.
                setTargetFragment(fragment, DEFAULT_REQUEST_CODE)
            }
            // When the fragment is not attached, fragmentManager is null and nothing is shown.
            fragment.fragmentManager?.let {
                dialog.show(it, "tag_register_point_card")
            }
        }

        /**
         * Searches the fragment's own manager for the tag used in showPointCardDialog. It does
         * nothing when no fragment matches or the match is of another type.
         */
        fun dismissPointCardDialog(fragment: Fragment) {
            (fragment.fragmentManager?.findFragmentByTag("tag_register_point_card") as? RegisterPointCardDialogFragment)?.dismiss()
        }
    }
}
