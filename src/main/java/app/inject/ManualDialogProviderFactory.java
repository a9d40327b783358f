/*
 * Supplies factories lazily. Each get() builds a new ManualDialogInjectorFactory from the held
 * PaymentComponent's appComponent and selfComponent, and none is reused.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ManualDialogProviderFactory implements DependencyProvider<Object> {
  public final PaymentComponent paymentComponent;

  public ManualDialogProviderFactory(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public Object get() {
    return new ManualDialogInjectorFactory(paymentComponent.appComponent, paymentComponent.selfComponent);
  }
}
