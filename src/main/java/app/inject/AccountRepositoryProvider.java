/*
 * Each get() builds a new CouponBasketBrandFragmentSubcomponentFactory from the basket
 * subcomponent's app component and self reference, with no caching between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountRepositoryProvider implements DependencyProvider<Object> {
  public final CouponBasketSubcomponent component;

  public AccountRepositoryProvider(CouponBasketSubcomponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CouponBasketBrandFragmentSubcomponentFactory(component.appComponent, component.self);
  }
}
