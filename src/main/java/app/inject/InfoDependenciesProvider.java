/*
 * Supplies a new CampaignFragmentInjectorFactory on each get, built from the held
 * MainComponentInjector's component and self fields as read at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class InfoDependenciesProvider implements DependencyProvider<Object> {

  public final MainComponentInjector dependencies;

  public InfoDependenciesProvider(MainComponentInjector dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public final Object get() {
    return new CampaignFragmentInjectorFactory(dependencies.component, dependencies.self);
  }
}
