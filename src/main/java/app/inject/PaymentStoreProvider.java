/*
 * get() hands back a new PaymentSelectCouponInjectorFactory on each call, built from the payment
 * component's app component and selfComponent field.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentStoreProvider implements DependencyProvider<Object> {
  public final PaymentComponent component;

  public PaymentStoreProvider(PaymentComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PaymentSelectCouponInjectorFactory(component.appComponent, component.selfComponent);
  }
}
