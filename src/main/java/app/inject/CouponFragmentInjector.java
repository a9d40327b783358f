/*
 * Injects a CouponFragment: the brand subcomponent provides its dispatching injector and ViewModel
 * factory, and the app component provides navigation and analytics.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public final BrandComponent couponSubcomponent;

    public CouponFragmentInjector(AppInjectorComponent component, BrandComponent couponSubcomponent) {
        this.component = component;
        this.couponSubcomponent = couponSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        CouponFragment target = (CouponFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(target, couponSubcomponent.androidInjector());
        // moduleNavigation and navigation come from two separate get() calls on the same provider,
        // so whether they hold one object depends on how that provider is scoped.
        target.moduleNavigation = component.navigation.get();
        target.viewModelFactory = couponSubcomponent.viewModelFactory();
        target.analytics = component.analytics.get();
        target.navigation = component.navigation.get();
    }
}
