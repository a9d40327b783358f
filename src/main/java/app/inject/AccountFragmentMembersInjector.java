/*
 * Fills an AccountFragment's fields. Its Android injector and view-model factory come from the
 * WebECsiteSubcomponent. The web view client, navigator, API constants, analytics and account
 * store are fetched from the app component's providers on each inject call.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import account.ui.AccountViewModel;
import com.google.common.collect.ImmutableMap;
import app.di.ViewModelFactory;
import app.orderly.TakeoutViewModel;
import app.webview.OrderlyWebViewClient;
import webview.WebViewClientFactory;

import jp.co.syvarel.account.ui.AccountFragment;

public final class AccountFragmentMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final WebECsiteSubcomponent webECsiteSubcomponent;

  public AccountFragmentMembersInjector(AppInjectorComponent appComponent, WebECsiteSubcomponent webECsiteSubcomponent) {
    this.appComponent = appComponent;
    this.webECsiteSubcomponent = webECsiteSubcomponent;
  }

  @Override
  public void inject(Object target) {
    AccountFragment instance = (AccountFragment) target;
    // Set first, through Dagger's DaggerFragment helper, so that the fragment's own children are
    // injected from the subcomponent's dispatching injector.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, webECsiteSubcomponent.dispatchingInjector());
    // Two entries: TakeoutViewModel maps to dispatchingProvider and AccountViewModel maps to
    // storeProvider. ImmutableMap.of throws if two keys are equal.
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(TakeoutViewModel.class, webECsiteSubcomponent.dispatchingProvider, AccountViewModel.class, webECsiteSubcomponent.storeProvider));
    OrderlyWebViewClient webViewClient = WebViewClientFactory.create(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.repositoryProvider.get(), appComponent.webViewSettingsProvider.get(), appComponent.navigatorProvider.get());
    // apiConstant is set before the client is stored on the fragment, so the fragment only
    // receives a client with it filled in.
    webViewClient.apiConstant = appComponent.apiConstantProvider.get();
    instance.webViewClient = webViewClient;
    // Each get() is a separate provider call. Whether this navigator and these constants are the
    // same objects given to the web view client depends on how those providers are scoped.
    instance.navigation = appComponent.navigatorProvider.get();
    instance.apiConstact = appComponent.apiConstantProvider.get();
    instance.analytics = appComponent.analyticsProvider.get();
    instance.preference = appComponent.accountStoreProvider.get();
  }
}
