/*
 * Makes a new ContactActivitySubcomponent from the app component for each ContactActivity.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.ContactActivity;

public final class ContactActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;

    public ContactActivitySubcomponentFactory(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object activity) {
        ((ContactActivity) activity).getClass();
        // The check above throws on null or on a non-ContactActivity. The activity is not passed
        // to the subcomponent.
        return new ContactActivitySubcomponent(appComponent);
    }
}
