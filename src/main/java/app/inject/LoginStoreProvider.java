/*
 * Each get() creates a new RPointPreLinkDialogFragmentInjectorFactory from the payment component's
 * app component and its selfComponent field, without caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class LoginStoreProvider implements DependencyProvider<Object> {
  public final PaymentComponent component;

  public LoginStoreProvider(PaymentComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new RPointPreLinkDialogFragmentInjectorFactory(component.appComponent, component.selfComponent);
  }
}
