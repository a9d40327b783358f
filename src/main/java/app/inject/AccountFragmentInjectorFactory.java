/*
 * Turns each AccountFragment into a new AccountFragmentMembersInjector, built from the app
 * component and the WebECsiteSubcomponent that this factory keeps for its whole life.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.AccountFragment;

public final class AccountFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final WebECsiteSubcomponent webECsiteSubcomponent;

  public AccountFragmentInjectorFactory(AppInjectorComponent appComponent, WebECsiteSubcomponent webECsiteSubcomponent) {
    this.appComponent = appComponent;
    this.webECsiteSubcomponent = webECsiteSubcomponent;
  }

  /**
   * The cast throws ClassCastException for any other type, and getClass() throws
   * NullPointerException on null. The fragment itself is not kept or passed on.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((AccountFragment) instance).getClass();
    return new AccountFragmentMembersInjector(appComponent, webECsiteSubcomponent);
  }
}
