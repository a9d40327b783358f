/*
 * Each get() returns a fresh AccountFragmentInjectorFactory2 bound to the main component's
 * component and self fields; nothing is cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ApiClientProvider implements DependencyProvider<Object> {
  public final MainComponentInjector component;

  public ApiClientProvider(MainComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new AccountFragmentInjectorFactory2(component.component, component.self);
  }
}
