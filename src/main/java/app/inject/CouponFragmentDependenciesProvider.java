/*
 * Supplies a new InformationDetailInjectorFactory on each get call, built from the app component's
 * self reference; nothing is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponFragmentDependenciesProvider implements DependencyProvider<Object> {

  public final AppInjectorComponent appComponent;

  public CouponFragmentDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new InformationDetailInjectorFactory(appComponent.self);
  }
}
