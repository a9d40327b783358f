/*
 * Injects an AccountUpdateActivity. The constructor wires a provider chain once per subcomponent.
 * A payment use case provider feeds a composite of ten dependencies, and that composite, together
 * with the API service and account store providers, feeds the view model provider. inject then
 * gives the activity the app-wide dispatcher, a newly built web view client, a one-entry view
 * model factory, the navigator and config.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import android.content.Context;
import account.information.CompositeProvider;
import account.ui.AccountUpdateViewModel;
import account.ui.ModuleFactory;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import app.navigation.Navigator;
import app.payment.usecase.PaymentUseCaseProvider;
import app.prefs.AccountStore;
import app.webview.AppWebViewClient;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import app.provider.DependencyProvider;

public final class AccountUpdateActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    /**
     * Built once in the constructor and reused by every ViewModelFactory this subcomponent makes.
     * Its factory creates a new subcomponent for each activity, so activities do not share this
     * provider.
     */
    public ModuleFactory accountUpdateViewModelProvider;

    public AccountUpdateActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        PaymentUseCaseProvider paymentUseCaseFactory = PaymentUseCaseProvider.create(
                appComponent.apiServiceProvider, appComponent.paymentSource);
        CompositeProvider compositeProvider = CompositeProvider.create(
                appComponent.memberRepositoryProvider, appComponent.authRepositoryProvider,
                appComponent.profileRepositoryProvider, appComponent.pointRepositoryProvider,
                appComponent.addressRepositoryProvider, appComponent.pushRepositoryProvider,
                appComponent.loginSessionProvider, appComponent.accountStoreProvider,
                appComponent.deviceRepositoryProvider, paymentUseCaseFactory);
        Provider apiServiceProvider = appComponent.apiServiceProvider;
        Provider<AccountStore> accountStoreProvider = appComponent.accountStoreProvider;
        // The API service provider reaches the view model provider both directly and through the
        // payment use case inside the composite.
        accountUpdateViewModelProvider = new ModuleFactory(apiServiceProvider, compositeProvider, accountStoreProvider, 0);
    }

    @Override
    public final void inject(final Object instance) {
        final AccountUpdateActivity activity = (AccountUpdateActivity) instance;
        AppInjectorComponent component = appComponent;
        // Activities take the app component's dispatcher. The fragment subcomponents in this
        // package take theirs from their parent subcomponent instead.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.activityInjector());
        Context context = component.context();
        AccountStore accountStore = component.accountStoreProvider.get();
        ConfigSource configSource = component.configSourceProvider.get();
        Navigator navigator = component.navigatorProvider.get();
        // A new client is built for every injection. The login session and a second config value
        // are set after construction because the constructor does not take them.
        AppWebViewClient webViewClient = new AppWebViewClient(context, accountStore, configSource, navigator);
        webViewClient.anonymousPreference = component.loginSessionProvider.get();
        webViewClient.apiConfig = component.configSourceProvider.get();
        activity.webViewClient = webViewClient;
        // A single-entry map in which AccountUpdateViewModel.class maps to the provider built in
        // the constructor.
        activity.viewModelFactory =
                new ViewModelFactory(ImmutableMap.of(AccountUpdateViewModel.class, accountUpdateViewModelProvider));
        activity.navigation = component.navigatorProvider.get();
        activity.apiConstact = component.configSourceProvider.get();
    }
}
