/*
 * Injects a CouponFragment from the app component and a CouponBasketSubcomponent. The Android
 * injector is set first, then two navigator fields, a view-model factory from createInjectorMap(),
 * and analytics.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final CouponBasketSubcomponent couponBasketSubcomponent;

  public CouponFragmentMembersInjector(AppInjectorComponent appComponent, CouponBasketSubcomponent couponBasketSubcomponent) {
    this.appComponent = appComponent;
    this.couponBasketSubcomponent = couponBasketSubcomponent;
  }

  @Override
  public void inject(Object target) {
    CouponFragment instance = (CouponFragment) target;
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, couponBasketSubcomponent.dispatchingInjector());
    // moduleNavigation and navigation come from separate get() calls on the same navigator
    // provider. Whether they are one object depends on that provider's scope.
    instance.moduleNavigation = appComponent.navigatorProvider.get();
    instance.viewModelFactory = couponBasketSubcomponent.createInjectorMap();
    instance.analytics = appComponent.analyticsProvider.get();
    instance.navigation = appComponent.navigatorProvider.get();
  }
}
