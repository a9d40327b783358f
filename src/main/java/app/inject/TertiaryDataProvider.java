package app.inject;

public final class TertiaryDataProvider implements wg.a_2<Object> {
  public final ActivityInjectorComponent component;

  public TertiaryDataProvider(ActivityInjectorComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // A new factory per call, built from this activity component and its parent.
    return new PaymentHistoryInjectorFactory(component.appComponent, component.self);
  }
}
