/*
 * Creates a ConfirmPhoneNumberDialogFragmentSubcomponent for each fragment, handing on the app
 * component and MainComponentInjector this factory was built with.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment;

public final class ConfirmPhoneNumberDialogFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final MainComponentInjector accountSubcomponent;

    public ConfirmPhoneNumberDialogFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
            final MainComponentInjector accountSubcomponent) {
        this.appComponent = appComponent;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((ConfirmPhoneNumberDialogFragment) fragment).getClass();
        // A wrong type fails the cast and null fails getClass(), so no injector is made in either
        // case. The fragment itself is not stored.
        return new ConfirmPhoneNumberDialogFragmentSubcomponent(appComponent, accountSubcomponent);
    }
}
