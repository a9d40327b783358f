/*
 * Checks that create receives a non-null BrandTabFragment, then returns a new
 * BrandTabFragmentInjector2 over the stored basket subcomponent; the app component argument is not
 * stored.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjectorFactoryB implements AndroidInjector.Factory<Object> {
  public final CouponBasketSubcomponent component;

  public BrandTabFragmentInjectorFactoryB(AppInjectorComponent appComponent, CouponBasketSubcomponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    Objects.requireNonNull((BrandTabFragment) instance);
    return new BrandTabFragmentInjector2(component);
  }
}
