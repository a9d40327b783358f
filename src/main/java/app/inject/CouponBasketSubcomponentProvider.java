/*
 * Each get call returns a new CouponFragmentInjectorFactory made from the held subcomponent's app
 * component and its couponBasketSubcomponentImpl. Both fields are read at call time, not at
 * construction.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponBasketSubcomponentProvider implements DependencyProvider<Object> {
	public final CouponBasketSubcomponent couponBasketSubcomponent;

	public CouponBasketSubcomponentProvider(CouponBasketSubcomponent couponBasketSubcomponent) {
		this.couponBasketSubcomponent = couponBasketSubcomponent;
	}

	@Override
	public final Object get() {
		return new CouponFragmentInjectorFactory(couponBasketSubcomponent.appComponent, couponBasketSubcomponent.couponBasketSubcomponentImpl);
	}
}
