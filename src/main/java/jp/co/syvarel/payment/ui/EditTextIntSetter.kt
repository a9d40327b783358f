/*
 * Called as an (Int) -> Unit, it shows the number in the EditText with the caret placed after its
 * last digit.
 */
package jp.co.syvarel.payment.ui

import android.widget.EditText

internal class EditTextIntSetter(
    private val editText: EditText
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val usePointText = value.toString()
        editText.setText(usePointText)
        editText.setSelection(
            editText.text?.length ?: 0
        )
    }
}
