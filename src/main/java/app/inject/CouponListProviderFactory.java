/*
 * Every get() builds a new ForceUpdateActivityInjectorFactory from appComponent.self, and nothing
 * is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponListProviderFactory implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public CouponListProviderFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new ForceUpdateActivityInjectorFactory(appComponent.self);
  }
}
