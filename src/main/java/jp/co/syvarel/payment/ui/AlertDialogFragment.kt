/*
 * Shows a non-cancelable alert whose title and message come as string resource IDs in the
 * arguments. On close, the optional destination_id argument picks the route: pop the back stack,
 * finish the activity, report a result to the caller and then pop, or navigate.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.databinding.DialogFragmentAlertBinding

class AlertDialogFragment : DialogFragment(R.layout.dialog_fragment_alert) {

    /**
     * Back presses and outside taps do not dismiss it, so the close button is the only way out.
     */
    init {
        isCancelable = false
    }

    /**
     * Lazy because arguments are only readable after attachment; a missing key gives getInt's
     * default 0, which getString rejects.
     */
    private val titleText by lazy {
        getString(requireArguments().getInt("title"))
    }

    private val messageText by lazy {
        getString(requireArguments().getInt("message"))
    }

    private val destinationId by lazy {
        // -1 marks an absent argument and means a plain pop; 0 means finish the activity.
        requireArguments().getInt("destination_id", -1)
    }

    override fun getTheme(): Int = R.style.PaymentDialogTheme_Alert

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogFragmentAlertBinding.bind(view)
        binding.title.text = titleText
        binding.message.text = messageText
        binding.close.setClickListener {
            val destinationId = destinationId
            if (destinationId == -1) findNavController().popBackStack()
            else if (destinationId == 0) requireActivity().finish()
            else if (destinationId == R.id.payment_detail) {
                // ダイアログを閉じたことを呼び出し元へ通知する
                setFragmentResult(
                    "alert_dialog_request",
                    bundleOf("alert_dialog_result" to true)
                )
                findNavController().popBackStack()
            }
            else findNavController().navigate(destinationId, null, null)
        }
    }
}
