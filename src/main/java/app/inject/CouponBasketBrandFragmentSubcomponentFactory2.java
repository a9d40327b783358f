/*
 * Plays the same role as CouponBasketBrandFragmentSubcomponentFactory, but under a
 * MainComponentInjector, and returns a CouponBasketBrandFragmentMembersInjector3.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

public final class CouponBasketBrandFragmentSubcomponentFactory2 implements AndroidInjector.Factory {
    public final MainComponentInjector couponSubcomponent;

    public CouponBasketBrandFragmentSubcomponentFactory2(final AppInjectorComponent component,
            final MainComponentInjector couponSubcomponent) {
        this.couponSubcomponent = couponSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((CouponBasketBrandFragment) fragment).getClass();
        // The fragment is only type-checked and null-checked. The returned injector receives just
        // the MainComponentInjector.
        return new CouponBasketBrandFragmentMembersInjector3(couponSubcomponent);
    }
}
