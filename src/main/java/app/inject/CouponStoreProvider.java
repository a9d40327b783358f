/*
 * Returns a new CouponStore on every get(), built from the activity injector component's app
 * component and its self reference.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponStoreProvider implements DependencyProvider<Object> {
  public final ActivityInjectorComponent component;

  public CouponStoreProvider(ActivityInjectorComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CouponStore(component.appComponent, component.self);
  }
}
