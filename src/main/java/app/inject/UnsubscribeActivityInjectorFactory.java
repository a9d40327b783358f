/*
 * Creates the injector for an UnsubscribeActivity: after the type check, each create call returns
 * a new UnsubscribeActivitySubcomponent, which builds its own view model provider graph from the
 * shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.UnsubscribeActivity;

public final class UnsubscribeActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public UnsubscribeActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((UnsubscribeActivity) s).getClass();
    return new UnsubscribeActivitySubcomponent(appComponent);
  }
}
