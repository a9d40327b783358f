package app.inject;

/**
 * Each get() returns a new factory; nothing is cached.
 */
public final class BrandDependenciesProvider implements wg.a_2<Object> {

  public final AppInjectorComponent appComponent;

  public BrandDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new TutoNewEcActivityInjectorFactory(appComponent.self);
  }
}
