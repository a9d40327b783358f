/*
 * Injects a ContactActivity. Once per subcomponent, initialize builds the provider graph behind
 * ContactViewModel from the app component's providers. Each inject call then fills in the
 * activity's Android injector, a new web view client, a view model factory keyed only by
 * ContactViewModel, analytics and navigation, each read from the app component at that moment.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import android.content.Context;

import account.information.CompositeProvider;
import account.ui.ContactViewModel;
import account.ui.IndexedFactory;
import app.api2.ConfigSource;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import app.navigation.Navigator;
import app.payment.usecase.UseCaseFactory;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.provider.DependencyProvider;
import app.webview.AppWebViewClient;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.ContactActivity;

public final class ContactActivitySubcomponent implements AndroidInjector<ContactActivity> {
	public final AppInjectorComponent appComponent;

	/**
	 * Set once in initialize and reused by every ViewModelFactory built in injectContactActivity.
	 */
	public IndexedFactory contactViewModelProvider;

	public ContactActivitySubcomponent(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
		initialize();
	}

	private void initialize() {
		// CompositeProvider.create takes this use-case factory as its last argument, so it must
		// exist first.
		UseCaseFactory useCaseFactory = UseCaseFactory.create(appComponent.applicationProvider, appComponent.apiClientProvider);
		CompositeProvider componentFactory = CompositeProvider.create(
				appComponent.accountRepository, appComponent.settingsProvider,
				appComponent.campaignRepositoryProvider, appComponent.couponRepository,
				appComponent.foodMenuRepositoryProvider, appComponent.informationRepositoryProvider,
				appComponent.loginSessionProvider, appComponent.accountStoreProvider,
				appComponent.settingRepositoryProvider, useCaseFactory);
		Provider applicationProvider = appComponent.applicationProvider;
		Provider<AccountStore> accountStoreProvider = appComponent.accountStoreProvider;
		Provider<ConfigSource> configSourceProvider = appComponent.configSourceProvider;
		this.contactViewModelProvider = new IndexedFactory(
				applicationProvider, componentFactory, accountStoreProvider, configSourceProvider, 0);
	}

	@Override
	public final void inject(ContactActivity instance) {
		injectContactActivity(instance);
	}

	private ContactActivity injectContactActivity(ContactActivity instance) {
		DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.androidInjector());
		// The config source provider is read twice, once for each of the client's two config
		// parameters, and the navigator provider is read again for moduleNavigation below. Whether
		// those reads give the same object depends on each provider's scope.
		instance.frontHandlingWebViewClient = injectAppWebViewClient(appComponent.context(), appComponent.accountStoreProvider.get(), appComponent.configSourceProvider.get(), appComponent.navigatorProvider.get(), appComponent.loginSessionProvider.get(), appComponent.configSourceProvider.get());
		instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(ContactViewModel.class, contactViewModelProvider));
		instance.analytics = appComponent.analyticsProvider.get();
		instance.moduleNavigation = appComponent.navigatorProvider.get();
		return instance;
	}

	/**
	 * Builds the client with its four-argument constructor, then sets the login session and config
	 * fields that the constructor does not take, so the caller gets a fully populated client.
	 */
	private AppWebViewClient injectAppWebViewClient(Context context, AccountStore appRepository, ConfigSource apiClient, Navigator navigation, LoginSession anonymousPreference, ConfigSource apiConfig) {
		AppWebViewClient appWebViewClient = new AppWebViewClient(context, appRepository, apiClient, navigation);
		appWebViewClient.anonymousPreference = anonymousPreference;
		appWebViewClient.apiConfig = apiConfig;
        return appWebViewClient;
	}
}
