/*
 * Creates the injector for an OrderlyFragment: after the type check, each create call returns a
 * new OrderlyFragmentSubcomponent holding both the app component and the enclosing main component,
 * since that injector reads fields from each.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.orderly.ui.OrderlyFragment;

public final class OrderlyFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponent;

  public OrderlyFragmentInjectorFactory(AppInjectorComponent appComponent, MainComponentInjector mainComponent) {
    this.appComponent = appComponent;
    this.mainComponent = mainComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((OrderlyFragment) s).getClass();
    return new OrderlyFragmentSubcomponent(appComponent, mainComponent);
  }
}
