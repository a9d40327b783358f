/*
 * Produces a new WebOrthodoxViewSubcomponentFactory on each get() call, built only from the app
 * component's self reference, with nothing cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class MessageHandlerProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public MessageHandlerProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new WebOrthodoxViewSubcomponentFactory(appComponent.self);
  }
}
