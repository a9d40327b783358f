/*
 * Produces BrandTabFragmentInjector3 objects that all share the MainComponentInjector given at
 * construction, one new injector per create call; instance.getClass() makes a null fragment throw
 * NullPointerException first.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjectorFactory3 implements
        AndroidInjector.Factory<BrandTabFragment> {

    public final MainComponentInjector coupon;

    public BrandTabFragmentInjectorFactory3(AppInjectorComponent appComponent,
            MainComponentInjector coupon) {
        this.coupon = coupon;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<BrandTabFragment> create(final BrandTabFragment instance) {
        instance.getClass();
        return new BrandTabFragmentInjector3(coupon);
    }
}
