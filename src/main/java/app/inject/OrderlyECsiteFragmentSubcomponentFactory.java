/*
 * Creates an OrderlyECsiteFragmentMembersInjector for each OrderlyECsiteFragment, passing on the
 * app component and MainComponentInjector held since construction.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.orderly.ui.OrderlyECsiteFragment;

public final class OrderlyECsiteFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final MainComponentInjector accountSubcomponent;

    public OrderlyECsiteFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
            final MainComponentInjector accountSubcomponent) {
        this.appComponent = appComponent;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((OrderlyECsiteFragment) fragment).getClass();
        // The fragment is only type-checked and null-checked. Every returned injector receives the
        // same two references.
        return new OrderlyECsiteFragmentMembersInjector(appComponent, accountSubcomponent);
    }
}
