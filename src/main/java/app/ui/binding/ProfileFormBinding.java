/*
 * Holds typed references to the views of a profile form: a value TextView and a MaterialButton for
 * each row such as address, birthday, mail and phone, plus the included progress bar binding and
 * the toolbar. A concrete subclass finds these views in the layout, passes them to the constructor
 * and implements setViewModel, which stores an AccountViewModel in the protected viewModel field.
 * The getVm/setVm pair and the getButton accessors hand out the same objects under the layout's
 * own names, so either naming reaches the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import account.ui.AccountViewModel;
import progress.ProgressBarBinding;

public abstract class ProfileFormBinding extends ViewDataBinding {

    /* users */

    public final TextView addressValue;

    public final TextView birthdayValue;

    public final MaterialButton addressButton;

    public final MaterialButton birthdayButton;

    public final MaterialButton childButton;

    public final MaterialButton fullnameButton;

    public final MaterialButton genderButton;

    public final MaterialButton katakanaButton;

    public final MaterialButton mailButton;

    public final MaterialButton nameButton;

    public final MaterialButton passwordButton;

    public final MaterialButton telnumberButton;

    public final MaterialButton telnumberValidationButton;

    public final TextView childValue;

    public final TextView fullnameValue;

    public final TextView genderValue;

    public final TextView katakanaValue;

    public final TextView mailAddressValue;

    public final TextView nameValue;

    public final TextView passwordValue;

    /**
     * The included layout for the progress bar.
     */
    public final ProgressBarBinding includedLayout;

    public final TextView telnumberValidationValue;

    public final TextView telnumberValue;

    /* ui */

    public final Toolbar toolbar;


    /**
     * Written only through setViewModel in a subclass and read back through getVm.
     */
    protected AccountViewModel viewModel;
    public abstract void setViewModel(AccountViewModel viewModel);

    /**
     * Arguments are positional and many share a type, so a subclass must pass them in exactly this
     * order: the address and birthday values, the eleven buttons, the seven other values, the
     * progress binding, then the two phone values and the toolbar; a swap still compiles but binds
     * the wrong view to a field.
     */
    public ProfileFormBinding(Object component, View view,

        TextView    addressValue,
        TextView    birthdayValue,

        MaterialButton  addressButton,
        MaterialButton  birthdayButton,
        MaterialButton  childButton,
        MaterialButton  fullnameButton,
        MaterialButton  genderButton,
        MaterialButton  katakanaButton,
        MaterialButton  mailButton,
        MaterialButton  nameButton,
        MaterialButton  passwordButton,
        MaterialButton  telnumberButton,
        MaterialButton  telnumberValidationButton,

        TextView    childValue,
        TextView    fullnameValue,
        TextView    genderValue,
        TextView    katakanaValue,
        TextView    mailAddressValue,
        TextView    nameValue,
        TextView    passwordValue,

        ProgressBarBinding  layout,
        TextView    telnumberValidationValue,
        TextView    telnumberValue,

        Toolbar     toolbar
    ) {
        // The 2 reserves two observer slots in the base binding; the subclass uses slot 0 for a
        // LiveData and slot 1 for the included progress binding.
        super(component, view, 2);

        this.addressValue = addressValue;
        this.birthdayValue = birthdayValue;

        this.addressButton = addressButton;
        this.birthdayButton = birthdayButton;
        this.childButton = childButton;
        this.fullnameButton = fullnameButton;
        this.genderButton = genderButton;
        this.katakanaButton = katakanaButton;
        this.mailButton = mailButton;
        this.nameButton = nameButton;
        this.passwordButton = passwordButton;
        this.telnumberButton = telnumberButton;
        this.telnumberValidationButton = telnumberValidationButton;

        this.childValue = childValue;
        this.fullnameValue = fullnameValue;
        this.genderValue = genderValue;
        this.katakanaValue = katakanaValue;
        this.mailAddressValue = mailAddressValue;
        this.nameValue = nameValue;
        this.passwordValue = passwordValue;

        this.includedLayout = layout;
        this.telnumberValidationValue = telnumberValidationValue;
        this.telnumberValue = telnumberValue;

        this.toolbar = toolbar;
    }

    /*
     * The layout's variable and views under the names the member-info screen reads (its variable
     * is "vm", its buttons are "button" + the row's id). The view model field is protected so the
     * screen's own viewModel is not shadowed inside binding.apply { }.
     */
    public AccountViewModel getVm() { return viewModel; }
    /**
     * Delegates to setViewModel so the subclass's dirty-flag and rebind steps run; assigning
     * viewModel directly would skip them.
     */
    public void setVm(AccountViewModel vm) { setViewModel(vm); }
    /**
     * Each accessor returns the same object as a field under the layout's id name, e.g.
     * katakanaValue as katakananameValue and mailButton as buttonMailAddress; no view is looked up
     * again.
     */
    public TextView getKatakananameValue() { return katakanaValue; }
    public MaterialButton getButtonMailAddress() { return mailButton; }
    public MaterialButton getButtonTelnumber() { return telnumberButton; }
    public MaterialButton getButtonTelnumberValidation() { return telnumberValidationButton; }
    public MaterialButton getButtonPassword() { return passwordButton; }
    public MaterialButton getButtonName() { return nameButton; }
    public MaterialButton getButtonFullname() { return fullnameButton; }
    public MaterialButton getButtonKatakananame() { return katakanaButton; }
    public MaterialButton getButtonGender() { return genderButton; }
    public MaterialButton getButtonBirthday() { return birthdayButton; }
    public MaterialButton getButtonAddress() { return addressButton; }
    public MaterialButton getButtonChild() { return childButton; }

}//ProfileFormBinding
