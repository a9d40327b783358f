/*
 * get() returns a fresh DPointEulaDialogFragmentInjectorFactory every time, built from the payment
 * component's app component and its selfComponent field.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class SecondaryDataProvider implements DependencyProvider<Object> {
  public final PaymentComponent component;

  public SecondaryDataProvider(PaymentComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new DPointEulaDialogFragmentInjectorFactory(
        component.appComponent, component.selfComponent);
  }
}
