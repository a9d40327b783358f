package app.inject;

import android.content.Context;
import account.information.CompositeProvider;
import account.ui.AccountUpdateViewModel;
import account.ui.ModuleFactory;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import app.navigation.Navigator;
import app.payment.usecase.PaymentUseCaseFactory;
import app.prefs.AccountStore;
import app.webview.AppWebViewClient;
import collect.MapBuilder;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import provider.DependencyProvider;

/**
 * Injector for AccountUpdateActivity. The view model provider is built once per subcomponent and
 * reused on every inject call.
 */
public final class AccountUpdateActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public ModuleFactory accountUpdateViewModelProvider;

    public AccountUpdateActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        // Built first because compositeProvider takes it as its last argument.
        PaymentUseCaseFactory paymentUseCaseFactory = PaymentUseCaseFactory.create(
                appComponent.apiServiceProvider, appComponent.memberApiProvider);
        // Gathers the repositories, session, account store and payment use cases into one provider
        // for the view model.
        CompositeProvider compositeProvider = CompositeProvider.create(
                appComponent.memberRepositoryProvider, appComponent.authRepositoryProvider,
                appComponent.profileRepositoryProvider, appComponent.pointRepositoryProvider,
                appComponent.addressRepositoryProvider, appComponent.pushRepositoryProvider,
                appComponent.loginSessionProvider, appComponent.accountStoreProvider,
                appComponent.deviceRepositoryProvider, paymentUseCaseFactory);
        ApiServiceProvider apiServiceProvider = appComponent.apiServiceProvider;
        DependencyProvider<AccountStore> accountStoreProvider = appComponent.accountStoreProvider;
        // Combines the API service provider, the composite provider and the account store provider
        // for AccountUpdateViewModel.
        accountUpdateViewModelProvider = new ModuleFactory(apiServiceProvider, compositeProvider, accountStoreProvider, 0);
    }

    /**
     * Any type other than AccountUpdateActivity fails the cast before a field is written.
     */
    @Override
    public final void inject(final Object instance) {
        final AccountUpdateActivity activity = (AccountUpdateActivity) instance;
        AppInjectorComponent component = appComponent;
        activity.injector = component.activityInjector();
        Context context = component.context();
        AccountStore accountStore = component.accountStoreProvider.get();
        ConfigSource configSource = component.configSourceProvider.get();
        Navigator navigator = component.navigatorProvider.get();
        // A new web view client is built on every inject.
        AppWebViewClient webViewClient = new AppWebViewClient(context, accountStore, configSource, navigator);
        // The login session is not a constructor argument. It is set on the field before the
        // client reaches the activity.
        webViewClient.loginSession = component.loginSessionProvider.get();
        webViewClient.configSource = component.configSourceProvider.get();
        activity.webViewClient = webViewClient;
        // Maps only AccountUpdateViewModel.
        activity.viewModelFactory =
                new ViewModelFactory(MapBuilder.singleton(AccountUpdateViewModel.class, accountUpdateViewModelProvider));
        activity.navigation = component.navigatorProvider.get();
        activity.apiConstant = component.configSourceProvider.get();
    }
}
