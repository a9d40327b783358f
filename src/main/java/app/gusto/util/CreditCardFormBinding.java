/*
 * Wraps the credit card entry screen. The static bind method checks that every expected child of
 * an inflated layout is present, then keeps only the five text inputs, the register button and the
 * root cast to a ScrollView. The lookups run in a fixed order, and the first view not found
 * decides the error, which reports that view's resource name in a NullPointerException. The other
 * views it checks, such as brand icons, labels, the Flow helper and input layouts, are required
 * but not kept.
 */
package app.gusto.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.syvarel.app.gusto.R;

import androidx.viewbinding.ViewBindings;

public final class CreditCardFormBinding {
    /**
     * Month part of the expiration date, bound from credit_card_expiration_date_month.
     */
    public final TextInputEditText expirationMonthInput;

    /**
     * Year part of the expiration date, bound from credit_card_expiration_date_year; its wrapping
     * layout is checked in bind but not kept.
     */
    public final TextInputEditText expirationYearInput;

    /**
     * Holder name input, bound from credit_card_holder_name.
     */
    public final TextInputEditText holderNameInput;

    /**
     * Card number input, bound from credit_card_number; the TextInputLayout that wraps it is
     * required by bind but not stored.
     */
    public final TextInputEditText numberInput;

    /**
     * Bound from register_credit_card.
     */
    public final Button registerButton;

    /**
     * Security code input, bound from credit_card_security_code.
     */
    public final TextInputEditText securityCodeInput;

    /**
     * Root of the layout. bind casts the passed root view to this type, so a root of another type
     * fails with ClassCastException rather than with the missing-view error.
     */
    public final ScrollView scrollView;

    /**
     * Stores the references as given and performs no null checks, so only bind guarantees that
     * every field is non-null.
     */
    public CreditCardFormBinding(ScrollView scrollView, TextInputEditText expirationMonthInput, TextInputEditText expirationYearInput, TextInputEditText holderNameInput, TextInputEditText numberInput, TextInputEditText securityCodeInput, Button registerButton) {
        this.scrollView = scrollView;
        this.expirationMonthInput = expirationMonthInput;
        this.expirationYearInput = expirationYearInput;
        this.holderNameInput = holderNameInput;
        this.numberInput = numberInput;
        this.securityCodeInput = securityCodeInput;
        this.registerButton = registerButton;
    }

    /**
     * Looks up 24 required children of rootView one at a time, nesting each lookup inside the
     * success of the previous one, and builds the binding only when all are found. Before each
     * lookup, id is set to the ID about to be searched. When a lookup returns null, control falls
     * out of every nested block with id still naming that view.
     */
    public static CreditCardFormBinding bind(View rootView) {
        // Seeded with the first ID so that a missing amex icon is reported correctly before any
        // reassignment happens.
        int id = R.id.credit_card_brand_amex;
        // Five brand icons are required in the order amex, diners, jcb, master, visa. A layout
        // without any one of them makes bind throw, even though none of the icons is stored.
        ImageView creditCardBrandAmex = (ImageView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brand_amex);
        if (creditCardBrandAmex != null) {
            id = R.id.credit_card_brand_diners;
            ImageView creditCardBrandDiners = (ImageView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brand_diners);
            if (creditCardBrandDiners != null) {
                id = R.id.credit_card_brand_jcb;
                ImageView creditCardBrandJcb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brand_jcb);
                if (creditCardBrandJcb != null) {
                    id = R.id.credit_card_brand_master;
                    ImageView creditCardBrandMaster = (ImageView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brand_master);
                    if (creditCardBrandMaster != null) {
                        id = R.id.credit_card_brand_visa;
                        ImageView creditCardBrandVisa = (ImageView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brand_visa);
                        if (creditCardBrandVisa != null) {
                            id = R.id.credit_card_brands_flow;
                            // The Flow helper counts as a required child too; only its presence is
                            // checked.
                            Flow creditCardBrandsFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.credit_card_brands_flow);
                            if (creditCardBrandsFlow != null) {
                                id = R.id.credit_card_brands_label;
                                TextView creditCardBrandsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_brands_label);
                                if (creditCardBrandsLabel != null) {
                                    id = R.id.credit_card_expiration_date_label;
                                    TextView creditCardExpirationDateLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_expiration_date_label);
                                    if (creditCardExpirationDateLabel != null) {
                                        id = R.id.credit_card_expiration_date_month;
                                        // Each text input is followed by a check for its wrapping
                                        // TextInputLayout. For example, a layout with the month
                                        // input but no month layout fails with id equal to
                                        // credit_card_expiration_date_month_layout.
                                        TextInputEditText creditCardExpirationDateMonth = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.credit_card_expiration_date_month);
                                        if (creditCardExpirationDateMonth != null) {
                                            id = R.id.credit_card_expiration_date_month_layout;
                                            TextInputLayout creditCardExpirationDateMonthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_expiration_date_month_layout);
                                            if (creditCardExpirationDateMonthLayout != null) {
                                                id = R.id.credit_card_expiration_date_year;
                                                TextInputEditText creditCardExpirationDateYear = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.credit_card_expiration_date_year);
                                                if (creditCardExpirationDateYear != null) {
                                                    id = R.id.credit_card_expiration_date_year_layout;
                                                    TextInputLayout creditCardExpirationDateYearLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_expiration_date_year_layout);
                                                    if (creditCardExpirationDateYearLayout != null) {
                                                        id = R.id.credit_card_holder_name;
                                                        TextInputEditText creditCardHolderName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.credit_card_holder_name);
                                                        if (creditCardHolderName != null) {
                                                            id = R.id.credit_card_holder_name_description_label;
                                                            TextView creditCardHolderNameDescriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_holder_name_description_label);
                                                            if (creditCardHolderNameDescriptionLabel != null) {
                                                                id = R.id.credit_card_holder_name_label;
                                                                TextView creditCardHolderNameLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_holder_name_label);
                                                                if (creditCardHolderNameLabel != null) {
                                                                    id = R.id.credit_card_holder_name_layout;
                                                                    // The holder name section requires its input, a
                                                                    // description label, a label and its layout, in that
                                                                    // order, before the card number section is checked.
                                                                    TextInputLayout creditCardHolderNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_holder_name_layout);
                                                                    if (creditCardHolderNameLayout != null) {
                                                                        id = R.id.credit_card_number;
                                                                        TextInputEditText creditCardNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.credit_card_number);
                                                                        if (creditCardNumber != null) {
                                                                            id = R.id.credit_card_number_label;
                                                                            TextView creditCardNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_number_label);
                                                                            if (creditCardNumberLabel != null) {
                                                                                id = R.id.credit_card_number_layout;
                                                                                TextInputLayout creditCardNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_number_layout);
                                                                                if (creditCardNumberLayout != null) {
                                                                                    id = R.id.credit_card_security_code;
                                                                                    // The security code section mirrors the number
                                                                                    // section: input first, then its label, then its
                                                                                    // layout.
                                                                                    TextInputEditText creditCardSecurityCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.credit_card_security_code);
                                                                                    if (creditCardSecurityCode != null) {
                                                                                        id = R.id.credit_card_security_code_label;
                                                                                        TextView creditCardSecurityCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_security_code_label);
                                                                                        if (creditCardSecurityCodeLabel != null) {
                                                                                            id = R.id.credit_card_security_code_layout;
                                                                                            TextInputLayout creditCardSecurityCodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_security_code_layout);
                                                                                            if (creditCardSecurityCodeLayout != null) {
                                                                                                id = R.id.register_credit_card;
                                                                                                // The register button is the only non-input view
                                                                                                // besides the root that ends up stored, as
                                                                                                // registerButton.
                                                                                                Button registerCreditCard = (Button) ViewBindings.findChildViewById(rootView, R.id.register_credit_card);
                                                                                                if (registerCreditCard != null) {
                                                                                                    id = R.id.slash;
                                                                                                    // Last required view; only its presence is checked.
                                                                                                    TextView slash = (TextView) ViewBindings.findChildViewById(rootView, R.id.slash);
                                                                                                    if (slash != null) {
                                                                                                        // Reached only when all 24 lookups succeeded. The
                                                                                                        // argument order here maps each input to its
                                                                                                        // matching constructor parameter, and the cast
                                                                                                        // requires the root itself to be a ScrollView.
                                                                                                        return new CreditCardFormBinding((ScrollView) rootView, creditCardExpirationDateMonth, creditCardExpirationDateYear, creditCardHolderName, creditCardNumber, creditCardSecurityCode, registerCreditCard);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup, with id holding the ID of the first missing view.
        // Worked example: if the amex and diners icons exist but jcb does not, id was last set to
        // credit_card_brand_jcb, and getResourceName turns it into the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The fixed prefix plus the resource name identifies exactly which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
