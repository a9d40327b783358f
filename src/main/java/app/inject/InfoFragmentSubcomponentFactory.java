/*
 * Creates InfoFragment injectors: create rejects a null fragment through getClass, which throws
 * NullPointerException, and returns a new InfoFragmentInjector that shares this factory's app
 * component and MainComponentInjector; the fragment is not stored.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.InfoFragment;

public final class InfoFragmentSubcomponentFactory implements AndroidInjector.Factory<InfoFragment> {

  public final AppInjectorComponent appComponent;
  public final MainComponentInjector dependencies;

  public InfoFragmentSubcomponentFactory(AppInjectorComponent app, MainComponentInjector dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final AndroidInjector<InfoFragment> create(InfoFragment fragment) {
    fragment.getClass();
    return new InfoFragmentInjector(appComponent, dependencies);
  }
}
