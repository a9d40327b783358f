/*
 * Creates a CouponFragmentMembersInjector for each CouponFragment, passing on the app component
 * and coupon basket subcomponent held here; the fragment itself is only checked, not handed on.
 */
package app.inject;

import dagger.android.AndroidInjector;
import java.util.Objects;
import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentInjectorFactory implements AndroidInjector.Factory {

    public final AppInjectorComponent component;
    public final CouponBasketSubcomponent couponBasketSubcomponent;

    public CouponFragmentInjectorFactory(AppInjectorComponent component, CouponBasketSubcomponent couponBasketSubcomponent) {
        this.component = component;
        this.couponBasketSubcomponent = couponBasketSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        CouponFragment target = (CouponFragment) instance;
        // The cast alone lets null through, so null is stopped here with NullPointerException.
        Objects.requireNonNull(target);
        return new CouponFragmentMembersInjector(component, couponBasketSubcomponent);
    }
}
