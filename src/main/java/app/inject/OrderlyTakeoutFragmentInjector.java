/*
 * Fills an OrderlyTakeoutFragment's fields in one inject call. The android injector and view model
 * factory come from the main component, and everything else comes from the app component's
 * providers. A web view client is also assembled here and then handed to the fragment.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.android.AndroidInjector;

import jp.co.syvarel.orderly.ui.OrderlyTakeoutFragment;
import app.webview.OrderlyWebViewClient;
import webview.OrderlyWebViewClientFactory;

public final class OrderlyTakeoutFragmentInjector implements AndroidInjector<Object> {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponent;

  public OrderlyTakeoutFragmentInjector(AppInjectorComponent appComponent, MainComponentInjector mainComponent) {
    this.appComponent = appComponent;
    this.mainComponent = mainComponent;
  }

  @Override
  public final void inject(Object instance) {
    OrderlyTakeoutFragment fragment = (OrderlyTakeoutFragment) instance;
    DaggerFragment_MembersInjector.injectAndroidInjector(fragment, mainComponent.activityInjector());
    fragment.viewModelFactory = mainComponent.fragmentInjector();
    fragment.navigation = appComponent.navigationProvider.get();
    // navigationProvider, accountPreferenceProvider and apiConstantProvider are each called more
    // than once in this method; whether those calls return one shared object depends on the
    // providers.
    OrderlyWebViewClient webViewClient = OrderlyWebViewClientFactory.create(appComponent.applicationContext(), appComponent.accountPreferenceProvider.get(), appComponent.repositoryProvider.get(), appComponent.apiProvider.get(), appComponent.navigationProvider.get());
    // Set before the client is stored in the fragment, so the fragment never holds a client
    // without its apiConstant.
    webViewClient.apiConstant = appComponent.apiConstantProvider.get();
    fragment.webViewClient = webViewClient;
    fragment.moduleNavigation = appComponent.navigationProvider.get();
    fragment.preference = appComponent.accountPreferenceProvider.get();
    fragment.apiContact = appComponent.apiConstantProvider.get();
    fragment.analyticsWebInterface = appComponent.analyticsWebInterfaceProvider.get();
    fragment.analytics = appComponent.analyticsProvider.get();
  }
}
