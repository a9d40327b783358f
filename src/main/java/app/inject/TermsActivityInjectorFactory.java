/*
 * Returns a new TermsActivitySubcomponent, built from the held app component, as the injector for
 * each TermsActivity.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.login.ui.TermsActivity;

public final class TermsActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public TermsActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * The cast and getClass() throw on a wrong type or null before the subcomponent is built.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((TermsActivity) instance).getClass();
    return new TermsActivitySubcomponent(appComponent);
  }
}
