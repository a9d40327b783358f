/*
 * Creates a CouponBasketBrandFragmentSubcomponent per fragment; every injector it returns shares
 * the one coupon basket subcomponent stored here.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

public final class CouponBasketBrandFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final CouponBasketSubcomponent couponSubcomponent;

    public CouponBasketBrandFragmentSubcomponentFactory(final AppInjectorComponent component,
            final CouponBasketSubcomponent couponSubcomponent) {
        this.couponSubcomponent = couponSubcomponent;
    }

    @Override
    public final AndroidInjector create(final Object fragment) {
        ((CouponBasketBrandFragment) fragment).getClass();
        // The cast and getClass() above throw for a wrong type or for null before the injector is
        // built. The fragment is not passed on.
        return new CouponBasketBrandFragmentSubcomponent(couponSubcomponent);
    }
}
