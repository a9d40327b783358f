/*
 * Turns an AccountFragment instance into its member injector under the main screen's component.
 * create checks the instance's type, then returns a new AccountFragmentMembersInjector2 that
 * shares the app and main components this factory holds.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.AccountFragment;

public final class AccountFragmentInjectorFactory2 implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponentInjector;

  public AccountFragmentInjectorFactory2(AppInjectorComponent appComponent, MainComponentInjector mainComponentInjector) {
    this.appComponent = appComponent;
    this.mainComponentInjector = mainComponentInjector;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((AccountFragment) instance).getClass();
    return new AccountFragmentMembersInjector2(appComponent, mainComponentInjector);
  }
}
