/*
 * create calls getClass, so a null activity throws NullPointerException, then returns a new
 * WebOrthodoxViewComponent built from the held app component; each call yields a separate
 * component.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.orderly.ui.WebOrthodoxViewActivity;

public final class WebOrthodoxViewSubcomponentFactory implements AndroidInjector.Factory<WebOrthodoxViewActivity> {

  public final AppInjectorComponent appComponent;

  public WebOrthodoxViewSubcomponentFactory(AppInjectorComponent app) {
    this.appComponent = app; }

  @Override
  public final AndroidInjector<WebOrthodoxViewActivity> create(WebOrthodoxViewActivity activity) {
    activity.getClass();
    return new WebOrthodoxViewComponent(appComponent);
  }
}
