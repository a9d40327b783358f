/*
 * Creates the injector for a CouponBasketActivity: after the type check, each create call returns
 * a new CouponBasketSubcomponent built from the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity;

public final class CouponBasketActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public CouponBasketActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((CouponBasketActivity) s).getClass();
    return new CouponBasketSubcomponent(appComponent);
  }
}
