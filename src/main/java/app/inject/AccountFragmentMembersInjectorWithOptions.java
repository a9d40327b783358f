/*
 * Fills an AccountFragment the same way as AccountFragmentMembersInjector, except that the Android
 * injector and the view-model factory come from a MainSubcomponent.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import account.ui.AccountViewModel;
import com.google.common.collect.ImmutableMap;
import app.di.ViewModelFactory;
import app.webview.OrderlyWebViewClient;
import webview.WebViewClientFactory;

import jp.co.syvarel.account.ui.AccountFragment;

public final class AccountFragmentMembersInjectorWithOptions implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public final MainSubcomponent mainSubcomponent;

  public AccountFragmentMembersInjectorWithOptions(AppInjectorComponent appComponent, MainSubcomponent mainSubcomponent) {
    this.appComponent = appComponent;
    this.mainSubcomponent = mainSubcomponent;
  }

  @Override
  public void inject(Object target) {
    AccountFragment instance = (AccountFragment) target;
    // Uses activityInjector(), so fragments nested in this AccountFragment are injected through
    // the MainSubcomponent.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.activityInjector());
    // Only AccountViewModel is mapped here, to dispatchedInjectorRouter. Unlike the WebECsite
    // variant, this factory has no TakeoutViewModel entry.
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(AccountViewModel.class, mainSubcomponent.dispatchedInjectorRouter));
    OrderlyWebViewClient webViewClient = WebViewClientFactory.create(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.repositoryProvider.get(), appComponent.webViewSettingsProvider.get(), appComponent.navigatorProvider.get());
    // apiConstant is filled in before the client reaches the fragment. Each provider get() below
    // is a separate call, so any sharing of instances rests on how those providers are scoped.
    webViewClient.apiConstant = appComponent.apiConstantProvider.get();
    instance.webViewClient = webViewClient;
    instance.navigation = appComponent.navigatorProvider.get();
    instance.apiConstact = appComponent.apiConstantProvider.get();
    instance.analytics = appComponent.analyticsProvider.get();
    instance.preference = appComponent.accountStoreProvider.get();
  }
}
