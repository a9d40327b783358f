package jp.co.syvarel.payment.ui.histories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.DialogFragmentPaymentHistoriesErrorBinding

/**
 * 決済履歴・領収書画面のエラーダイアログ。引数 "title" と "message" を表示し、閉じると
 * "close_with_screen" を結果として呼び出し元へ返す。
 */
class PaymentHistoriesErrorDialogFragment : DialogFragment(R.layout.dialog_fragment_payment_histories_error) {

    init {
        // Only the close button dismisses, so the result is always sent.
        isCancelable = false
    }

    override fun getTheme(): Int = R.style.PaymentDialogTheme_Alert

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogFragmentPaymentHistoriesErrorBinding.bind(view)
        binding.title.text = requireArguments().getString("title")
        binding.message.text = requireArguments().getString("message")
        binding.close.setOnClickListener {
            // A missing "close_with_screen" reads as false, so the histories screen stays open.
            setFragmentResult(
                "payment_histories_error_dialog_fragment",
                bundleOf("close_with_screen" to requireArguments().getBoolean("close_with_screen"))
            )
            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
