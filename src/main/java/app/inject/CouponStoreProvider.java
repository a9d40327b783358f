package app.inject;

public final class CouponStoreProvider implements wg.a_2<Object> {
  public final ActivityInjectorComponent component;

  public CouponStoreProvider(ActivityInjectorComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // A new CouponStore per call, built from this activity component and its parent.
    return new CouponStore(component.appComponent, component.self);
  }
}
