/*
 * Every get() builds a new MaintenanceInjectorFactory from appComponent.self, and nothing is
 * cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ResultListProviderFactory implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public ResultListProviderFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new MaintenanceInjectorFactory(appComponent.self);
  }
}
