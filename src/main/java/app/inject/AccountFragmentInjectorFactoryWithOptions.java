/*
 * Turns each AccountFragment into a new AccountFragmentMembersInjectorWithOptions, built from the
 * app component and the MainSubcomponent that this factory keeps for its whole life.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.AccountFragment;

public final class AccountFragmentInjectorFactoryWithOptions implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final MainSubcomponent mainSubcomponent;

  public AccountFragmentInjectorFactoryWithOptions(AppInjectorComponent appComponent, MainSubcomponent mainSubcomponent) {
    this.appComponent = appComponent;
    this.mainSubcomponent = mainSubcomponent;
  }

  /**
   * The cast throws ClassCastException for any other type, and getClass() throws
   * NullPointerException on null. The fragment itself is not kept or passed on.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((AccountFragment) instance).getClass();
    return new AccountFragmentMembersInjectorWithOptions(appComponent, mainSubcomponent);
  }
}
