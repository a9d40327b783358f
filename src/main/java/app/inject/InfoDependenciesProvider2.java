/*
 * Supplies a new OrderlyFragmentInjectorFactory on each get, built from the held
 * MainComponentInjector's component and self fields as read at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class InfoDependenciesProvider2 implements DependencyProvider<Object> {

  public final MainComponentInjector dependencies;

  public InfoDependenciesProvider2(MainComponentInjector dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public final Object get() {
    return new OrderlyFragmentInjectorFactory(dependencies.component, dependencies.self);
  }
}
