/*
 * Returns a new SmilePointHistoryActivityInjector on each create call; that injector builds its
 * presenter in its constructor, so each call gets its own presenter.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity;

public final class SmilePointHistoryActivityInjectorFactory implements AndroidInjector.Factory<Object> {
  public final AppInjectorComponent appComponent;

  public SmilePointHistoryActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<Object> create(Object instance) {
    // Null or another type fails here.
    Objects.requireNonNull((SmilePointHistoryActivity) instance);
    return new SmilePointHistoryActivityInjector(appComponent);
  }
}
