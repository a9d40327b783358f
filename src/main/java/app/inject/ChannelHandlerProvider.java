/*
 * Each get() creates a new MessagingServiceInjectorFactory over the app component's self
 * reference, so callers never share a factory instance.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ChannelHandlerProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public ChannelHandlerProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new MessagingServiceInjectorFactory(appComponent.self);
  }
}
