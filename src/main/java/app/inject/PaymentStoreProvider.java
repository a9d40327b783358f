package app.inject;

public final class PaymentStoreProvider implements wg.a_2<Object> {
  public final PaymentComponent component;

  public PaymentStoreProvider(PaymentComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Returns a new coupon-selection factory on every call.
    return new PaymentSelectCouponInjectorFactory(component.appComponent, component.selfComponent);
  }
}
