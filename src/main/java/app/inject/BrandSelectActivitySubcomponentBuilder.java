/*
 * Creates the injector for BrandSelectActivity. create rejects a null activity with a
 * NullPointerException, then returns a new BrandSelectActivitySubcomponent built from the
 * application component alone, so each call yields a separate subcomponent.
 */
package app.inject;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import jp.co.syvarel.brand.ui.BrandSelectActivity;

public final class BrandSelectActivitySubcomponentBuilder implements AndroidInjector.Factory<BrandSelectActivity> {
    public final AppInjectorComponent appComponent;

    public BrandSelectActivitySubcomponentBuilder(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<BrandSelectActivity> create(BrandSelectActivity brandSelectActivity) {
        Preconditions.checkNotNull(brandSelectActivity);
        return new BrandSelectActivitySubcomponent(this.appComponent);
    }
}
