package app.inject;

/**
 * Each get() returns a new factory; nothing is cached.
 */
public final class ScreenDependenciesProvider implements wg.a_2<Object> {

  public final AppInjectorComponent appComponent;

  public ScreenDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new MemberInfoActivityInjectorFactory(appComponent.self);
  }
}
