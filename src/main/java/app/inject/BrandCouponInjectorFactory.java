/*
 * Creates the injector used for BrandCouponActivity: create checks the cast instance and returns a
 * new AppActivityComponent over the stored app component.
 */
package app.inject;

import dagger.android.AndroidInjector;
import java.util.Objects;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;

public final class BrandCouponInjectorFactory implements AndroidInjector.Factory {

    public final AppInjectorComponent component;

    public BrandCouponInjectorFactory(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        BrandCouponActivity target = (BrandCouponActivity) instance;
        // A null instance passes the cast but stops here with NullPointerException.
        Objects.requireNonNull(target);
        return new AppActivityComponent(component);
    }
}
