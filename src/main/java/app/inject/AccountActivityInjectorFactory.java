/*
 * Creates the injector for an AuthRedirectActivity: after the type check, each create call returns
 * a new BaseActivitySubcomponent bound to the shared app component held here.
 */
package app.inject;

import account.ui.AuthRedirectActivity;
import dagger.android.AndroidInjector;

public final class AccountActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public AccountActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((AuthRedirectActivity) s).getClass();
    return new BaseActivitySubcomponent(appComponent);
  }
}
