/*
 * Shows the reset-point dialog layout with a positive and a negative button, each wired to a
 * ResetPointClickListener that is given this dialog.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import jp.co.syvarel.payment.databinding.DialogFragmentResetPointBinding
import jp.co.syvarel.app.gusto.R
import payment.listeners.ResetPointClickListener

/**
 * ポイントリセットダイアログ。
 */
class ResetPointDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Styles the dialog with PaymentDialogTheme instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.PaymentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment attaches the returned root
        // view itself.
        val root = DialogFragmentResetPointBinding.bind(
            inflater
                .inflate(
                    R.layout.dialog_fragment_reset_point,
                    container,
                    false
                )
        )
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DialogFragmentResetPointBinding.bind(view).apply {
            // Both buttons use the same listener class and differ only in the second argument: 0
            // for the positive button and 1 for the negative one.
            positiveButton.setOnClickListener(ResetPointClickListener(this@ResetPointDialogFragment, 0))
            negativeButton.setOnClickListener(ResetPointClickListener(this@ResetPointDialogFragment, 1))
        }
    }
}
