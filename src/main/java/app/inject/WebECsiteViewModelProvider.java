/*
 * Each get() creates a new AccountFragmentInjectorFactory from the web subcomponent's app
 * component and self reference, so no factory is shared.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class WebECsiteViewModelProvider implements DependencyProvider<Object> {
  public final WebECsiteSubcomponent component;

  public WebECsiteViewModelProvider(WebECsiteSubcomponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new AccountFragmentInjectorFactory(component.appComponent, component.self);
  }
}
