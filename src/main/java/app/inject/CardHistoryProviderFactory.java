/*
 * Supplies builders lazily. Every get() creates a new ManualFragmentSubcomponentBuilder from the
 * held PaymentComponent's appComponent and selfComponent, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CardHistoryProviderFactory implements DependencyProvider<Object> {
  public final PaymentComponent paymentComponent;

  public CardHistoryProviderFactory(PaymentComponent paymentComponent) {
    this.paymentComponent = paymentComponent;
  }

  @Override
  public Object get() {
    return new ManualFragmentSubcomponentBuilder(paymentComponent.appComponent, paymentComponent.selfComponent);
  }
}
