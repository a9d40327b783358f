/*
 * Creates a new TPointTermsMembersInjector for each TPointTermsActivity. Each activity therefore
 * gets view-model providers built in its own injector's constructor.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.point.card.ui.TPointTermsActivity;

public final class TPointTermsInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public TPointTermsInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * The cast and getClass() throw on a wrong type or null.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((TPointTermsActivity) instance).getClass();
    return new TPointTermsMembersInjector(appComponent);
  }
}
