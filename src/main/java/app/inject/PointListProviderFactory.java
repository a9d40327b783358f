/*
 * Every get() builds a new UnsubscribeActivityInjectorFactory from appComponent.self, and nothing
 * is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PointListProviderFactory implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public PointListProviderFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new UnsubscribeActivityInjectorFactory(appComponent.self);
  }
}
