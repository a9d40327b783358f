/*
 * Injects an UnsubscribeActivity. Once per subcomponent, initialize builds a chain of providers.
 * It starts with a refund-setup module factory, then an unsubscribe repository factory that takes
 * it among many app-level providers, then a feature switch provider over both, and ends with the
 * UnsubscribeViewModel provider. Each inject call then sets the Android injector, a newly built
 * web view client, a view model factory keyed only by UnsubscribeViewModel, and navigation, config
 * and analytics from the app component.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import android.content.Context;

import account.information.FeatureSwitchProvider;
import account.information.UnsubscribeRepositoryFactory;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import account.ui.UnsubscribeViewModel;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import app.navigation.Navigator;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.provider.DependencyProvider;
import app.webview.AppWebViewClient;
import dagger.android.AndroidInjector;
import infra.BrandRepository;
import jp.co.syvarel.account.ui.UnsubscribeActivity;

public final class UnsubscribeActivitySubcomponent implements AndroidInjector<UnsubscribeActivity> {
  public final AppInjectorComponent appComponent;

  /**
   * Set by the chained assignment in initialize and passed to both the repository factory and the
   * feature switch provider.
   */
  public ModuleFactory repositoryProvider;

  /**
   * Last link of the chain built in initialize; every ViewModelFactory made in
   * injectUnsubscribeActivity shares it.
   */
  public ComponentFactory unsubscribeViewModelProvider;

  public UnsubscribeActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    initialize();
  }

  private void initialize() {
    // Must come first, because the repository factory and the feature switch provider below both
    // take this module factory.
    ModuleFactory createdRepositoryProvider = this.repositoryProvider = ModuleFactory.forRefundSetup(
            this.appComponent.smilePointRepositoryProvider, this.appComponent.loginSessionProvider, this.appComponent.accountStoreProvider);
    UnsubscribeRepositoryFactory unsubscribeRepositoryFactory = UnsubscribeRepositoryFactory.create(
            this.appComponent.loginSessionProvider, this.appComponent.accountStoreProvider, this.appComponent.manualScanSettingsProvider,
            this.appComponent.serviceBundleProvider, this.appComponent.couponDataRepositoryProvider, this.appComponent.couponOnetimeDataRepositoryProvider,
            this.appComponent.tPointRepositoryProvider, this.appComponent.authLogicProvider, this.appComponent.analyticsProvider,
            createdRepositoryProvider, this.appComponent.appScopeProvider);
    // Reads back the field just set, so it is the same object as createdRepositoryProvider.
    ModuleFactory currentRepositoryProvider = this.repositoryProvider;
    Provider brandRepositoryProvider = this.appComponent.serviceBundleProvider;
    Provider<LoginSession> loginSessionProvider = this.appComponent.loginSessionProvider;
    Provider<AccountStore> accountStoreProvider = this.appComponent.accountStoreProvider;
    FeatureSwitchProvider featureSwitchProvider = new FeatureSwitchProvider(
            unsubscribeRepositoryFactory, currentRepositoryProvider, brandRepositoryProvider, loginSessionProvider, accountStoreProvider, 1);
    Provider applicationProvider = this.appComponent.applicationProvider;
    // Built last because it depends on the feature switch provider, which in turn depends on
    // everything above.
    this.unsubscribeViewModelProvider = new ComponentFactory(applicationProvider, featureSwitchProvider, 2);
  }

  @Override
  public final void inject(UnsubscribeActivity instance) {
    injectUnsubscribeActivity(instance);
  }

  private UnsubscribeActivity injectUnsubscribeActivity(UnsubscribeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.appComponent.androidInjector());
    // Each inject builds a new web view client. The config source provider is read for both config
    // parameters, and the navigator provider is read again for navigation and moduleNavigation
    // below. Whether these reads give one object depends on the providers' scopes.
    instance.webViewClient = injectAppWebViewClient(this.appComponent.context(), this.appComponent.accountStoreProvider.get(), this.appComponent.configSourceProvider.get(), this.appComponent.navigatorProvider.get(), this.appComponent.loginSessionProvider.get(), this.appComponent.configSourceProvider.get());
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(UnsubscribeViewModel.class, this.unsubscribeViewModelProvider));
    instance.navigation = this.appComponent.navigatorProvider.get();
    instance.apiConstant = this.appComponent.configSourceProvider.get();
    instance.moduleNavigation = this.appComponent.navigatorProvider.get();
    instance.analytics = this.appComponent.analyticsProvider.get();
    return instance;
  }

  /**
   * Constructs the client, then fills in the login session and config fields that its constructor
   * does not take.
   */
  private AppWebViewClient injectAppWebViewClient(Context context, AccountStore appRepository, ConfigSource apiClient, Navigator navigation, LoginSession anonymousPreference, ConfigSource apiConfig) {
    AppWebViewClient appWebViewClient = new AppWebViewClient(context, appRepository, apiClient, navigation);
    appWebViewClient.anonymousPreference = anonymousPreference;
    appWebViewClient.apiConfig = apiConfig;
    return appWebViewClient;
   }
}
