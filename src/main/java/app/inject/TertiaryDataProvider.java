/*
 * Each get() builds a new PaymentHistoryInjectorFactory from the activity injector component's app
 * component and self reference, with nothing cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class TertiaryDataProvider implements DependencyProvider<Object> {
  public final ActivityInjectorComponent component;

  public TertiaryDataProvider(ActivityInjectorComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PaymentHistoryInjectorFactory(component.appComponent, component.self);
  }
}
