/*
 * Binds the credit card registration dialog's layout, a LinearLayout root with a title, register
 * and dismiss buttons and EditTexts for the card number, holder name, expiry month, expiry year
 * and security code. bind resolves all eight children by ID before building the binding, so a
 * missing view fails at bind time and a dialog holding this binding can read every field without
 * null checks.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/dialog_fragment_credit_card_registration (the payment screens use view binding, not data binding).
 */
class DialogFragmentCreditCardRegistrationBinding(
    private val rootView: LinearLayout,
    @JvmField val cardRegisterButton: Button,
    @JvmField val cardSecurityCodeEditText: EditText,
    @JvmField val creditCardExpirationDateMonth: EditText,
    @JvmField val creditCardExpirationDateYear: EditText,
    @JvmField val creditCardHolderName: EditText,
    @JvmField val creditCardNumber: EditText,
    @JvmField val dismissButton: Button,
    @JvmField val registrationTitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFragmentCreditCardRegistrationBinding = inflate(inflater, null, false)

        /**
         * Inflates with attachToRoot false so the returned binding's root is the dialog layout
         * itself; the root is added to the parent only when attachToParent is true and the parent
         * is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentCreditCardRegistrationBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_credit_card_registration, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogFragmentCreditCardRegistrationBinding {
            // The arguments follow the constructor's order, so each ID's view must match the type
            // of the field it fills or the cast for that argument throws.
            return DialogFragmentCreditCardRegistrationBinding(
                rootView as LinearLayout,
                req(rootView, R.id.card_register_button),
                req(rootView, R.id.card_security_code_edit_text),
                req(rootView, R.id.credit_card_expiration_date_month),
                req(rootView, R.id.credit_card_expiration_date_year),
                req(rootView, R.id.credit_card_holder_name),
                req(rootView, R.id.credit_card_number),
                req(rootView, R.id.dismiss_button),
                req(rootView, R.id.registration_title),
            )
        }

        /**
         * Throws NullPointerException naming the resource when a required child is missing.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
