/*
 * Injects a CouponBasketBrandFragment from an AccountComponent. The child injector comes from
 * activityInjector and the view-model factory from viewModelFactories.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

/**
 * It sets the same two fields as CouponBasketBrandFragmentMembersInjector; only the component
 * supplying them differs.
 */
public final class CouponBasketBrandFragmentMembersInjector2 implements AndroidInjector { public CouponBasketBrandFragmentMembersInjector2(AccountComponent accountComponent) { this.accountComponent = accountComponent; } @Override public void inject(Object instance) { final CouponBasketBrandFragment injectee = (CouponBasketBrandFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, accountComponent.activityInjector()); injectee.viewModelFactory = accountComponent.viewModelFactories(); } public final AccountComponent accountComponent; }
