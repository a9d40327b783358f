/*
 * Supplies a new TutorialSyvarelPointActivitySubcomponentFactory on each get call, built from the
 * app component's self reference; nothing is cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class WebFragmentDependenciesProvider implements DependencyProvider<Object> {

  public final AppInjectorComponent appComponent;

  public WebFragmentDependenciesProvider(AppInjectorComponent app) {
    this.appComponent = app;
  }

  @Override
  public final Object get() {
    return new TutorialSyvarelPointActivitySubcomponentFactory(appComponent.self);
  }
}
