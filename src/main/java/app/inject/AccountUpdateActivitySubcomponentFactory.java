/*
 * Creates one AccountUpdateActivitySubcomponent per activity, each with its own view model
 * provider chain and all sharing the app component.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.AccountUpdateActivity;

public final class AccountUpdateActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;

    public AccountUpdateActivitySubcomponentFactory(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object activity) {
        ((AccountUpdateActivity) activity).getClass();
        // The cast and getClass() above throw for a wrong type or for null before any subcomponent
        // is built. The activity itself is not passed on.
        return new AccountUpdateActivitySubcomponent(appComponent);
    }
}
