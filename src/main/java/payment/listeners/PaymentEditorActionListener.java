/*
 * Handles the keyboard action key for four payment forms, with the fragment and binding types
 * picked by kind: editing a card's holder name, registering a card from a dialog or from a full
 * screen, and entering a point amount. Each branch casts the stored fragment and binding to its
 * own types and reacts to a single IME action. It returns true when it consumed the action and
 * false so that the framework applies its default handling.
 */
package payment.listeners;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.syvarel.payment.databinding.DialogFragmentChangePointBinding;
import jp.co.syvarel.payment.databinding.DialogFragmentCreditCardRegistrationBinding;
import app.gusto.util.CreditCardFormBinding;
import jp.co.syvarel.payment.databinding.FragmentCreditCardEditBinding;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.payment.ui.CreditCardEditFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;
import jp.co.syvarel.payment.ui.model.CreditCardData;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentEditorActionListener implements TextView.OnEditorActionListener {

    public final Fragment fragment;

    // Selects which fragment's editor action this listener handles.
    public final int kind;

    /**
     * Typed as Object because each kind stores a different view-binding class; a kind paired with
     * the wrong binding fails its cast with ClassCastException.
     */
    public final Object binding;

    public PaymentEditorActionListener(Fragment fragment, Object obj, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.binding = obj;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                CreditCardEditFragment editFragment = (CreditCardEditFragment) this.fragment;
                FragmentCreditCardEditBinding creditCardItemBinding = (FragmentCreditCardEditBinding) this.binding;
                int i2 = CreditCardEditFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                Intrinsics.checkNotNullParameter(creditCardItemBinding, "$binding");
                // 4 is EditorInfo.IME_ACTION_SEND; any other action, including IME_NULL from a
                // hardware Enter key, is left to the default handling.
                if (i != 4) {
                    return false;
                }
                // String.valueOf turns a null Editable into the text "null" instead of throwing,
                // so updateCard always receives a string.
                editFragment.updateCard(String.valueOf(creditCardItemBinding.creditCardEditHolderName.getText()));
                return true;
            case 1:
                CreditCardRegistrationDialogFragment dialogFragment = (CreditCardRegistrationDialogFragment) this.fragment;
                DialogFragmentCreditCardRegistrationBinding creditCardDialogBinding = (DialogFragmentCreditCardRegistrationBinding) this.binding;
                int i3 = CreditCardRegistrationDialogFragment.NO_ERROR_RES;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(creditCardDialogBinding, "$binding");
                // Both the field id and the action must match: a send action from any other field
                // returns false and leaves the form unsubmitted.
                if (view.getId() != R.id.credit_card_security_code || i != 4) {
                    return false;
                }
                // The card data is built from the dialog's binding at the moment of the key press
                // and passed straight to the view model, with no checking in this listener.
                CreditCardData dialogCardData = dialogFragment.toCreditCardData(creditCardDialogBinding);
                dialogFragment.getViewModel().registerCreditCard(dialogCardData);
                return true;
            case 2:
                CreditCardRegistrationFragment registrationFragment = (CreditCardRegistrationFragment) this.fragment;
                CreditCardFormBinding creditCardFormBinding = (CreditCardFormBinding) this.binding;
                int i4 = CreditCardRegistrationFragment.EMPTY_CODE;
                Intrinsics.checkNotNullParameter(registrationFragment, "this$0");
                Intrinsics.checkNotNullParameter(creditCardFormBinding, "$binding");
                if (view.getId() != R.id.credit_card_security_code || i != 4) {
                    return false;
                }
                // Same rule as kind 1, but the form is converted by the companion's toCreditCard
                // rather than by a fragment method.
                CreditCardData formCardData = CreditCardRegistrationFragment.Companion.toCreditCard(creditCardFormBinding);
                registrationFragment.getViewModel().registerCreditCard(formCardData);
                return true;
            default:
                PaymentChangePointDialogFragment pointDialogFragment = (PaymentChangePointDialogFragment) this.fragment;
                DialogFragmentChangePointBinding this_apply = (DialogFragmentChangePointBinding) this.binding;
                int i5 = PaymentChangePointDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(pointDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // 6 is EditorInfo.IME_ACTION_DONE, so the point dialog reacts to Done rather than
                // Send.
                if (i != 6) {
                    return false;
                }
                EditText pointInput = this_apply.point;
                Intrinsics.checkNotNullExpressionValue(pointInput, "point");
                // returnInputPoint receives the EditText itself, not its text, so the dialog
                // fragment reads and interprets the value.
                pointDialogFragment.returnInputPoint(pointInput);
                return true;
        }
    }
}
