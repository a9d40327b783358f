/*
 * Creates the member injector for a CouponBasketBrandFragment hosted under an
 * AppActivityComponent, which is the only component the injector receives.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

/**
 * The cast and getClass reject a wrong type or null before a new members injector is built.
 */
public final class CouponBasketBrandFragmentInjectorFactory implements AndroidInjector.Factory { public CouponBasketBrandFragmentInjectorFactory(AppInjectorComponent appComponent, AppActivityComponent parentComponent) { this.parentComponent = parentComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((CouponBasketBrandFragment) instance).getClass(); return new CouponBasketBrandFragmentMembersInjector(parentComponent); } public final AppActivityComponent parentComponent; }
