/*
 * Fills an InfoFragment's injected fields. The Android injector and view-model factory come from
 * the MainComponentInjector, while navigation, app settings and analytics are fetched from the app
 * component's providers each time inject runs.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.InfoFragment;

public final class InfoFragmentInjector implements AndroidInjector<InfoFragment> {

  public final AppInjectorComponent appComponent;
  public final MainComponentInjector dependencies;

  public InfoFragmentInjector(AppInjectorComponent app, MainComponentInjector dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final void inject(InfoFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dependencies.activityInjector());
    instance.viewModelFactory = dependencies.fragmentInjector();
    instance.navigation = appComponent.navigator.get();
    // appSettings is filled from configSource, the same provider StoreFinderFragmentInjector reads
    // for its apiConstant.
    instance.appSettings = appComponent.configSource.get();
    instance.analytics = appComponent.analytics.get();
  }
}
