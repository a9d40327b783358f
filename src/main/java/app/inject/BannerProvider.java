/*
 * Creates a new TutoTakeoutRialActivityInjectorFactory on every get(), passing the app component's
 * self reference; no instance is kept between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BannerProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public BannerProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new TutoTakeoutRialActivityInjectorFactory(appComponent.self);
  }
}
