/*
 * Returns a fresh AccountUpdateActivitySubcomponentFactory on every get(), constructed from the
 * app component's self reference; no result is reused.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class NotificationProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public NotificationProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new AccountUpdateActivitySubcomponentFactory(appComponent.self);
  }
}
