/*
 * Creates the AccountFragment injector inside the web view component, handing both components to a
 * new AccountFragmentInjector.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.AccountFragment;

public final class WebOrthodoxAccountFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final WebOrthodoxViewComponent webOrthodoxViewComponent;

  public WebOrthodoxAccountFragmentInjectorFactory(AppInjectorComponent appComponent, WebOrthodoxViewComponent webOrthodoxViewComponent) {
    this.appComponent = appComponent;
    this.webOrthodoxViewComponent = webOrthodoxViewComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((AccountFragment) instance).getClass();
    // Each call returns a fresh injector; the cast above throws first for null or any other type.
    return new AccountFragmentInjector(appComponent, webOrthodoxViewComponent);
  }
}
