/*
 * Each get() builds a new BrandTabFragmentInjectorFactoryB from the basket subcomponent's app
 * component and self reference, and that factory's injectors then use the subcomponent.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PointRepositoryProvider implements DependencyProvider<Object> {
  public final CouponBasketSubcomponent component;

  public PointRepositoryProvider(CouponBasketSubcomponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new BrandTabFragmentInjectorFactoryB(component.appComponent, component.self);
  }
}
