package app.inject;

public final class SecondaryDataProvider implements wg.a_2<Object> {
  public final PaymentComponent component;

  public SecondaryDataProvider(PaymentComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Returns a new factory on every call, bound to this payment component and its app component.
    return new DPointEulaDialogFragmentInjectorFactory(
        component.appComponent, component.selfComponent);
  }
}
