package app.inject;

/**
 * Each get() returns a new factory built from the app component's self.
 */
public final class CouponFragmentDependenciesProvider implements wg.a_2<Object> {

  public final AppInjectorComponent appComponent;

  public CouponFragmentDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new InformationDetailInjectorFactory(appComponent.self);
  }
}
