/*
 * Fills an AccountFragment's fields from two components: the dispatcher and the view model factory
 * come from the main component, and everything else comes from the app component's providers. The
 * web client is built, given its API constant, and only then handed to the fragment.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import app.webview.OrderlyWebViewClient;
import webview.WebViewClientFactory;

import jp.co.syvarel.account.ui.AccountFragment;

/**
 * Injects AccountFragment as the main screen's tab: dispatcher and view-model factory (which lists
 * AccountViewModel) from MainComponentInjector; the web client and app-level fields as in
 * AccountFragmentMembersInjectorWithOptions.
 */
public final class AccountFragmentMembersInjector2 implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final MainComponentInjector mainComponentInjector;

  public AccountFragmentMembersInjector2(AppInjectorComponent appComponent, MainComponentInjector mainComponentInjector) {
    this.appComponent = appComponent;
    this.mainComponentInjector = mainComponentInjector;
  }

  @Override
  public void inject(Object target) {
    AccountFragment instance = (AccountFragment) target;
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponentInjector.activityInjector());
    instance.viewModelFactory = mainComponentInjector.fragmentInjector();
    // Each inject builds a new client, so two injected fragments never hold the same client
    // object.
    OrderlyWebViewClient webViewClient = WebViewClientFactory.create(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.repositoryProvider.get(), appComponent.webViewSettingsProvider.get(), appComponent.navigatorProvider.get());
    // Set before the client is assigned to the fragment, so the fragment never receives a client
    // that lacks its API constant.
    webViewClient.apiConstant = appComponent.apiConstantProvider.get();
    instance.webViewClient = webViewClient;
    instance.navigation = appComponent.navigatorProvider.get();
    // This is a separate get() call from the one the web client received, although both use the
    // same provider.
    instance.apiConstact = appComponent.apiConstantProvider.get();
    instance.analytics = appComponent.analyticsProvider.get();
    instance.preference = appComponent.accountStoreProvider.get();
  }
}
