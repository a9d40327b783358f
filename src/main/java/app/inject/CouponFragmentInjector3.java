package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.CouponFragment;

/**
 * Injects CouponFragment under the brand-coupon activity's component: dispatcher and view-model
 * factory from that component, navigation and analytics from the app component.
 */
public final class CouponFragmentInjector3 implements AndroidInjector<CouponFragment> {
    public final AppInjectorComponent component;
    public final AppActivityComponent holder;

    public CouponFragmentInjector3(AppInjectorComponent component, AppActivityComponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    public void inject(CouponFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, holder.brandCouponInjector());
        instance.viewModelFactory = holder.viewModelFactories();
        instance.moduleNavigation = component.navigatorProvider.get();
        instance.navigation = component.navigatorProvider.get();
        instance.analytics = component.analyticsProvider.get();
    }
}
