/*
 * Supplies a new TutoNewEcActivityInjectorFactory on each get call, built from the app component's
 * self reference; nothing is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandDependenciesProvider implements DependencyProvider<Object> {

  public final AppInjectorComponent appComponent;

  public BrandDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new TutoNewEcActivityInjectorFactory(appComponent.self);
  }
}
