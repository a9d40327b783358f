/*
 * get() returns a new TutorialActivityInjectorFactory each time, built from the app component's
 * self reference alone.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class LauncherProvider implements DependencyProvider<Object> {
  public final AppInjectorComponent appComponent;

  public LauncherProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    return new TutorialActivityInjectorFactory(appComponent.self);
  }
}
