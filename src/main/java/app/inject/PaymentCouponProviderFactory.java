/*
 * Supplies factories lazily. Each get() creates a new ScannerFragmentInjectorFactory from the held
 * PaymentComponent's appComponent and selfComponent, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentCouponProviderFactory implements DependencyProvider<Object> {
  public final PaymentComponent paymentComponent;

  public PaymentCouponProviderFactory(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public Object get() {
    return new ScannerFragmentInjectorFactory(paymentComponent.appComponent, paymentComponent.selfComponent);
  }
}
