/*
 * Injects a StoreFinderFragment. Each call builds a new SslTrustWebClient from the application
 * context, account store, config source and navigator, then fills the fragment's web client, API
 * constant, analytics and view-model factory. The Android injector and view-model factory come
 * from the MainComponentInjector; everything else comes from the app component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import android.content.Context;
import app.api2.ConfigSource;
import app.navigation.Navigator;
import app.prefs.AccountStore;
import app.webview.SslTrustWebClient;
import dagger.android.AndroidInjector;
import jp.co.syvarel.store.ui.StoreFinderFragment;

public final class StoreFinderFragmentInjector implements AndroidInjector<StoreFinderFragment> {

  public final AppInjectorComponent appComponent;
  public final MainComponentInjector dependencies;

  public StoreFinderFragmentInjector(AppInjectorComponent app, MainComponentInjector dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final void inject(StoreFinderFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dependencies.activityInjector());
    Context context = appComponent.applicationContext();
    AccountStore accountStore = appComponent.accountStore.get();
    ConfigSource configSource = appComponent.configSource.get();
    Navigator navigator = appComponent.navigator.get();
    final SslTrustWebClient myWebViewClient = new SslTrustWebClient(context, accountStore, configSource, navigator);
    myWebViewClient.anonymousPreference = appComponent.repositoryProvider.get();
    // configSource.get is called three times in this method; the client's apiConfig and the
    // fragment's apiConstant each take their own call's result.
    myWebViewClient.apiConfig = appComponent.configSource.get();

    // The client is fully configured before it is handed to the fragment.
    instance.storeFinderWebViewClient = myWebViewClient;
    instance.apiConstant = appComponent.configSource.get();
    instance.analytics = appComponent.analytics.get();
    instance.viewModelFactory = dependencies.fragmentInjector();
  }
}
