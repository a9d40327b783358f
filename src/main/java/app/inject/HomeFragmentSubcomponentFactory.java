/*
 * Builds a new HomeFragmentSubcomponent per HomeFragment from the app component and the
 * MainComponentInjector given at construction.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.home.HomeFragment;

public final class HomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final MainComponentInjector accountSubcomponent;

    public HomeFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
            final MainComponentInjector accountSubcomponent) {
        this.appComponent = appComponent;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((HomeFragment) fragment).getClass();
        // Null or a non-HomeFragment throws at the check above. The fragment is used only for that
        // check.
        return new HomeFragmentSubcomponent(appComponent, accountSubcomponent);
    }
}
