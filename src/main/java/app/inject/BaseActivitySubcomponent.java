package app.inject;

import account.ui.ComponentFactory;
import account.ui.AnpanmanViewModel;
import account.ui.AuthRedirectActivity;
import account.information.CompositeProvider;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import app.maps.MapFactory;
import app.payment.usecase.UseCaseFactory;
import app.provider.DependencyProvider;
import dagger.android.AndroidInjector;

/**
 * Injector for AuthRedirectActivity. The view-model provider is built once in the constructor and
 * reused by every inject call.
 */
public final class BaseActivitySubcomponent implements AndroidInjector<AuthRedirectActivity> {
  public final AppInjectorComponent appComponent;

  public CompositeProvider anpanmanViewModelProvider;

  public BaseActivitySubcomponent(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    // Must run before inject, which reads anpanmanViewModelProvider.
    initialize();
  }

  private void initialize() {
    UseCaseFactory useCaseFactory = UseCaseFactory.create(appComponent.applicationProvider, appComponent.apiClientProvider);
    ComponentFactory componentFactory = ComponentFactory.create(
            appComponent.brandRepositoryProvider, appComponent.pointRepositoryProvider, appComponent.campaignRepositoryProvider,
            appComponent.couponRepositoryProvider, appComponent.foodMenuRepositoryProvider, appComponent.informationRepositoryProvider,
            appComponent.loginSessionProvider, appComponent.accountStoreProvider, appComponent.settingRepositoryProvider, useCaseFactory);
    DependencyProvider<ConfigSource> configSourceProvider = appComponent.configSourceProvider;
    this.anpanmanViewModelProvider = new CompositeProvider(componentFactory, configSourceProvider, 0);
  }

  @Override
  public final void inject(AuthRedirectActivity instance) {
    injectAuthRedirectActivity(instance);
  }

  private AuthRedirectActivity injectAuthRedirectActivity(AuthRedirectActivity instance) {
    // Comes from the app component, so fragments in this activity resolve against app-level
    // bindings.
    instance.androidInjector = appComponent.androidInjector();
    // The map holds a single entry, so AnpanmanViewModel is the only view model this factory can
    // supply.
    instance.viewModelFactory = new ViewModelFactory(MapFactory.of(AnpanmanViewModel.class, anpanmanViewModelProvider));
    instance.navigation = appComponent.navigatorProvider.get();
    return instance;
  }
}
