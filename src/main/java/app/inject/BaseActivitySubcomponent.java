/*
 * Injects an AuthRedirectActivity. The constructor wires a provider graph once from the app
 * component's providers. Each inject call then sets three things on the activity: its Android
 * injector, a view model factory that maps AnpanmanViewModel to that prebuilt provider, and a
 * navigator taken from the app component at that moment.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.ui.ComponentFactory;
import account.ui.AnpanmanViewModel;
import account.ui.AuthRedirectActivity;
import account.information.CompositeProvider;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import app.payment.usecase.UseCaseFactory;
import app.provider.DependencyProvider;
import dagger.android.AndroidInjector;

public final class BaseActivitySubcomponent implements AndroidInjector<AuthRedirectActivity> {
  public final AppInjectorComponent appComponent;

  /**
   * Built once in initialize and shared by every ViewModelFactory this subcomponent hands out, so
   * every activity it injects draws from the same provider graph.
   */
  public ComponentFactory anpanmanViewModelProvider;

  public BaseActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    initialize();
  }

  private void initialize() {
    // The use-case factory is built first because CompositeProvider.create takes it as its last
    // argument.
    UseCaseFactory useCaseFactory = UseCaseFactory.create(appComponent.applicationProvider, appComponent.apiClientProvider);
    CompositeProvider componentFactory = CompositeProvider.create(
            appComponent.accountRepository, appComponent.settingsProvider, appComponent.campaignRepositoryProvider,
            appComponent.couponRepository, appComponent.foodMenuRepositoryProvider, appComponent.informationRepositoryProvider,
            appComponent.loginSessionProvider, appComponent.accountStoreProvider, appComponent.settingRepositoryProvider, useCaseFactory);
    Provider<ConfigSource> configSourceProvider = appComponent.configSourceProvider;
    this.anpanmanViewModelProvider = new ComponentFactory(componentFactory, configSourceProvider, 0);
  }

  @Override
  public final void inject(AuthRedirectActivity instance) {
    injectAuthRedirectActivity(instance);
  }

  private AuthRedirectActivity injectAuthRedirectActivity(AuthRedirectActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.androidInjector());
    // A new ViewModelFactory is made on each inject, but its single entry is always the provider
    // built in initialize.
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(AnpanmanViewModel.class, anpanmanViewModelProvider));
    instance.navigation = appComponent.navigatorProvider.get();
    return instance;
  }
}
