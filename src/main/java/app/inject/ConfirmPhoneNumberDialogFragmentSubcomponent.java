/*
 * Injects a ConfirmPhoneNumberDialogFragment. It takes its dispatcher and view model factory from
 * the MainComponentInjector passed in, and its navigator from the app component.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.confirmphonenumber.ConfirmPhoneNumberDialogFragment;

public final class ConfirmPhoneNumberDialogFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final MainComponentInjector accountSubcomponent;

    public ConfirmPhoneNumberDialogFragmentSubcomponent(final AppInjectorComponent appComponent,
            final MainComponentInjector accountSubcomponent) {
        this.appComponent = appComponent;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final ConfirmPhoneNumberDialogFragment fragment =
                (ConfirmPhoneNumberDialogFragment) instance;
        MainComponentInjector subcomponent = accountSubcomponent;
        // Uses the dialog-fragment members injector, matching the fragment's dialog base type.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, subcomponent.activityInjector());
        // The value stored as the view model factory is whatever the subcomponent's
        // fragmentInjector() returns on this call.
        fragment.viewModelFactory = subcomponent.fragmentInjector();
        fragment.moduleNavigation = appComponent.navigatorProvider.get();
    }
}
