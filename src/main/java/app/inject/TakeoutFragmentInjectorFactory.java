/*
 * Stores the app and main components and gives each create call a new
 * OrderlyTakeoutFragmentInjector holding both, so every fragment is filled from the same two
 * components.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.orderly.ui.OrderlyTakeoutFragment;

public final class TakeoutFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponent;

  public TakeoutFragmentInjectorFactory(
      AppInjectorComponent appComponent, MainComponentInjector mainComponent) {
    this.appComponent = appComponent;
    this.mainComponent = mainComponent;
  }

  @Override
  public final AndroidInjector<Object> create(Object instance) {
    // Rejects null or a non-OrderlyTakeoutFragment before building anything.
    Objects.requireNonNull((OrderlyTakeoutFragment) instance);
    return new OrderlyTakeoutFragmentInjector(appComponent, mainComponent);
  }
}
