/*
 * Injects a CouponBasketBrandFragment from an enclosing MainComponentInjector. The fragment gets
 * that component's activity injector as its Android injector and its fragment injector as its view
 * model factory.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.basket.CouponBasketBrandFragment;

public final class CouponBasketBrandFragmentMembersInjector3 implements AndroidInjector<CouponBasketBrandFragment> {
	public final MainComponentInjector mainComponent;

	public CouponBasketBrandFragmentMembersInjector3(MainComponentInjector mainComponent) {
		this.mainComponent = mainComponent;
	}

	@Override
	public final void inject(CouponBasketBrandFragment instance) {
		injectCouponBasketBrandFragment(instance);
	}

	private CouponBasketBrandFragment injectCouponBasketBrandFragment(CouponBasketBrandFragment instance) {
		// Both values are read from mainComponent on every inject, so the fragment takes whatever
		// that component holds at that moment.
		DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.activityInjector());
		instance.viewModelFactory = mainComponent.fragmentInjector();
		return instance;
	}
}
