/*
 * Shows a dialog on the payment screen where the user edits how many points to use. It reads the
 * starting value, the user's current points and the payment amount from its arguments. It prefills
 * the field, limits typing with a RangeInputFilter built from the last two values, and brings up
 * the keyboard shortly after the view appears. The keyboard's Done key and the OK button both go
 * through returnInputPoint, which posts the number as a fragment result and closes the dialog,
 * while Cancel closes it without a result.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerDialogFragment
import jp.co.syvarel.payment.databinding.DialogFragmentChangePointBinding
import jp.co.syvarel.app.gusto.R
import app.link.RangeInputFilter
import keyboard.hideKeyboard
import keyboard.showKeyboard

/**
 * 決済画面の利用ポイント変更画面を表示するダイアログ
 */
class PaymentChangePointDialogFragment : DaggerDialogFragment() {
    /**
     * Each value falls back to 0 when its key is absent, as Bundle.getInt does, while
     * requireArguments throws if there are no arguments at all.
     */
    private val point by lazy { requireArguments().getInt(KEY_POINT) }
    private val currentUserPoint by lazy { requireArguments().getInt(KEY_CURRENT_USER_POINT) }
    private val paymentAmount by lazy { requireArguments().getInt(KEY_PAYMENT_AMOUNT) }

    override fun getTheme(): Int = R.style.PaymentDialogTheme_Alert

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back presses and outside touches cannot dismiss the dialog, so only OK, Done or Cancel
        // close it.
        isCancelable = false
        return DialogFragmentChangePointBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ViewBindings
        val binding = DialogFragmentChangePointBinding.bind(view)

        // param
        binding.point.setText(point.toString())

        // Filters
        binding.point.filters =
            arrayOf(
                RangeInputFilter(
                    paymentAmount,
                    currentUserPoint,
                    { value: Int ->
                        binding.point.setText(value.toString())
                        // The cursor goes after the last digit, so for a value of 1500 the
                        // selection is 4.
                        binding.point.setSelection(value.toString().length)
                    },
                ),
            )

        // 仮想キーボードイベントリスナ
        binding.point.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only Done submits and consumes the action; other IME actions return false and
                // keep their default handling.
                returnInputPoint(binding.point)
                true
            } else {
                false
            }
        }

        // クリックリスナ
        binding.okButton.setOnClickListener {
            returnInputPoint(binding.point)
        }
        binding.cancelButton.setOnClickListener {
            // No fragment result is set here, so the listener receives nothing on cancel.
            findNavController().popBackStack()
        }
        // This runs 200 ms after posting; the cursor moves to the end of the prefilled text before
        // the keyboard is shown.
        binding.point.postDelayed(
            {
                // keyboard を前面に出す
                binding.point.setSelection(binding.point.length())
                binding.point.showKeyboard()
            },
            200L,
        )
    }

    // 入力された利用ポイントを返す
    fun returnInputPoint(editText: EditText) {
        // The keyboard is hidden before the result is sent and the dialog is popped.
        editText.hideKeyboard()
        // Empty, non-numeric or too-large text becomes 0, so "" and "abc" both return 0 points.
        val inputPoint = editText.text.toString().toIntOrNull() ?: 0
        setFragmentResult(
            REQUEST_PAYMENT_CHANGE_POINT_DIALOG,
            bundleOf(
                INPUT_POINT to inputPoint,
            ),
        )
        // The result is set before popping, so the listener registered under
        // REQUEST_PAYMENT_CHANGE_POINT_DIALOG gets INPUT_POINT once the dialog closes.
        findNavController().popBackStack()
    }

    /**
     * These keys are public so that callers can build the dialog's arguments and read INPUT_POINT
     * from the result bundle.
     */
    companion object {
        const val DEFAULT_CODE = 0
        const val KEY_POINT = "point"
        const val KEY_CURRENT_USER_POINT = "current_user_point"
        const val KEY_PAYMENT_AMOUNT = "payment_amount"
        const val INPUT_POINT = "input_point"
        const val REQUEST_PAYMENT_CHANGE_POINT_DIALOG = "request_payment_change_point_dialog"
    }
}
