/*
 * Injects a CouponBasketBrandFragment using only its AppActivityComponent. The child injector
 * comes from brandCouponInjector and the view-model factory from viewModelFactories.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

/**
 * The cast throws ClassCastException for any other type. Only these two fields are set, both read
 * from the parent component on each call.
 */
public final class CouponBasketBrandFragmentMembersInjector implements AndroidInjector { public CouponBasketBrandFragmentMembersInjector(AppActivityComponent parentComponent) { this.parentComponent = parentComponent; } @Override public void inject(Object instance) { final CouponBasketBrandFragment injectee = (CouponBasketBrandFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, parentComponent.brandCouponInjector()); injectee.viewModelFactory = parentComponent.viewModelFactories(); } public final AppActivityComponent parentComponent; }
