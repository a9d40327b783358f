/*
 * Supplies factories lazily. Each get() builds a new LoginFragmentInjectorFactory from the held
 * PaymentComponent's appComponent and selfComponent, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class UserDataProviderFactory implements DependencyProvider<Object> {
  public final PaymentComponent paymentComponent;

  public UserDataProviderFactory(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public Object get() {
    return new LoginFragmentInjectorFactory(paymentComponent.appComponent, paymentComponent.selfComponent);
  }
}
