/*
 * Injects a CouponBasketBrandFragment entirely from its CouponBasketSubcomponent, with nothing
 * taken directly from the app component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

public final class CouponBasketBrandFragmentSubcomponent implements AndroidInjector {
    public final CouponBasketSubcomponent couponSubcomponent;

    public CouponBasketBrandFragmentSubcomponent(final CouponBasketSubcomponent couponSubcomponent) {
        this.couponSubcomponent = couponSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final CouponBasketBrandFragment fragment = (CouponBasketBrandFragment) instance;
        CouponBasketSubcomponent component = couponSubcomponent;
        // The dispatcher here and the view model factory on the next line are each obtained from
        // the coupon subcomponent on this call, through dispatchingInjector() and
        // createInjectorMap().
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.dispatchingInjector());
        fragment.viewModelFactory = component.createInjectorMap();
    }
}
