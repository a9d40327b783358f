/*
 * Maps each CouponFragment to a new CouponFragmentMembersInjectorWithOptions, bound to the app
 * component and the MainComponentInjector held here.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentInjectorFactory2 implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final MainComponentInjector mainComponentInjector;

  public CouponFragmentInjectorFactory2(AppInjectorComponent appComponent, MainComponentInjector mainComponentInjector) {
    this.appComponent = appComponent;
    this.mainComponentInjector = mainComponentInjector;
  }

  /**
   * The cast throws for any other type and getClass() throws on null. The fragment itself is not
   * stored.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((CouponFragment) instance).getClass();
    return new CouponFragmentMembersInjectorWithOptions(appComponent, mainComponentInjector);
  }
}
