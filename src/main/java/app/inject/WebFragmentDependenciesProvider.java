package app.inject;

/**
 * Each get() returns a new factory; no instance is reused.
 */
public final class WebFragmentDependenciesProvider implements wg.a_2<Object> {

  public final AppInjectorComponent appComponent;

  public WebFragmentDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new TutorialSyvarelPointActivitySubcomponentFactory(appComponent.self);
  }
}
