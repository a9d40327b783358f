/*
 * get() returns a new WebECsiteOrthodoxViewActivityInjectorFactory over the app component's self
 * reference on every call, giving each caller its own factory.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class WebECsiteViewProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public WebECsiteViewProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new WebECsiteOrthodoxViewActivityInjectorFactory(appComponent.self);
  }
}
