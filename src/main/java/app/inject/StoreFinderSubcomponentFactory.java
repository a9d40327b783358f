/*
 * Creates StoreFinderFragment injectors. getClass makes a null fragment throw
 * NullPointerException, and each create returns a new StoreFinderFragmentInjector that shares this
 * factory's app component and MainComponentInjector.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.store.ui.StoreFinderFragment;

public final class StoreFinderSubcomponentFactory implements AndroidInjector.Factory<StoreFinderFragment> {

  public final AppInjectorComponent appComponent;
  public final MainComponentInjector dependencies;

  public StoreFinderSubcomponentFactory(AppInjectorComponent app, MainComponentInjector dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final AndroidInjector<StoreFinderFragment> create(StoreFinderFragment fragment) {
    fragment.getClass();
    return new StoreFinderFragmentInjector(appComponent, dependencies);
  }
}
