/*
 * Creates the member injector that binds a CouponBasketBrandFragment to an AccountComponent
 * instead of an AppActivityComponent.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

/**
 * A null or wrong-typed instance fails at getClass or the cast. Otherwise each call returns a new
 * CouponBasketBrandFragmentMembersInjector2.
 */
public final class CouponBasketBrandFragmentInjectorFactory2 implements AndroidInjector.Factory { public CouponBasketBrandFragmentInjectorFactory2(AppInjectorComponent appComponent, AccountComponent accountComponent) { this.accountComponent = accountComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((CouponBasketBrandFragment) instance).getClass(); return new CouponBasketBrandFragmentMembersInjector2(accountComponent); } public final AccountComponent accountComponent; }
