/*
 * Creates the injector for a MainActivity: after the type check, each create call returns a new
 * MainComponentInjector over the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.main.ui.MainActivity;

public final class MainActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public MainActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((MainActivity) s).getClass();
    return new MainComponentInjector(appComponent);
  }
}
