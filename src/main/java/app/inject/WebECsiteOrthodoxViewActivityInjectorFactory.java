/*
 * For a non-null WebECsiteOrthodoxViewActivity, create returns a new WebECsiteSubcomponent over
 * the app component, so each activity gets its own subcomponent.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.orderly.ui.WebECsiteOrthodoxViewActivity;

public final class WebECsiteOrthodoxViewActivityInjectorFactory implements AndroidInjector.Factory<Object> {
  public final AppInjectorComponent appComponent;

  public WebECsiteOrthodoxViewActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<Object> create(Object instance) {
    Objects.requireNonNull((WebECsiteOrthodoxViewActivity) instance);
    // The subcomponent itself is the returned injector, through a raw cast.
    return (AndroidInjector) new WebECsiteSubcomponent(appComponent);
  }
}
