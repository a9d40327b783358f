/*
 * Makes LauncherActivity's injector. create fails at once on a null or wrongly typed instance,
 * then returns a new LauncherInjector over the app component, one for each create call.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.launcher.ui.LauncherActivity;

public final class LauncherActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public LauncherActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((LauncherActivity) s).getClass();
    return new LauncherInjector(appComponent);
  }
}
