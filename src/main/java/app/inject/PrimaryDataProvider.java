/*
 * Creates a new StoreFinderSubcomponentFactory on each get(), passing the main component's
 * component and self fields; nothing is held between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PrimaryDataProvider implements DependencyProvider<Object> {
  public final MainComponentInjector component;

  public PrimaryDataProvider(MainComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new StoreFinderSubcomponentFactory(component.component, component.self);
  }
}
