/*
 * Fills a BrandTabFragment from one shared MainComponentInjector: its Android injector comes from
 * coupon.activityInjector() and its viewModelFactory from coupon.fragmentInjector(), both called
 * anew each time inject runs.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjector3 implements AndroidInjector<BrandTabFragment> {

    public final MainComponentInjector coupon;

    public BrandTabFragmentInjector3(MainComponentInjector coupon) {
        this.coupon = coupon;
    }

    @Override
    public void inject(final BrandTabFragment instance) {

        final MainComponentInjector coupon = this.coupon;

        DaggerFragment_MembersInjector.injectAndroidInjector(instance, coupon.activityInjector());
        instance.viewModelFactory = coupon.fragmentInjector();
    }
}
