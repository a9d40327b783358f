/*
 * Injects a CouponFragment like CouponFragmentMembersInjector does, but from a
 * MainComponentInjector. Its activityInjector() and fragmentInjector() supply the Android injector
 * and the view-model factory.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentMembersInjectorWithOptions implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponentInjector;

  public CouponFragmentMembersInjectorWithOptions(AppInjectorComponent appComponent, MainComponentInjector mainComponentInjector) {
    this.appComponent = appComponent;
    this.mainComponentInjector = mainComponentInjector;
  }

  @Override
  public void inject(Object target) {
    CouponFragment instance = (CouponFragment) target;
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponentInjector.activityInjector());
    instance.moduleNavigation = appComponent.navigatorProvider.get();
    // Here fragmentInjector() is what supplies the view-model factory. The two navigator fields
    // are separate get() calls on one provider.
    instance.viewModelFactory = mainComponentInjector.fragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
    instance.navigation = appComponent.navigatorProvider.get();
  }
}
