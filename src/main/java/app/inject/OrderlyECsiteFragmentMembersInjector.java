/*
 * Injects an OrderlyECsiteFragment from two components. The enclosing MainComponentInjector
 * supplies its Android injector and view model factory. The app component supplies navigation, a
 * newly built web view client, config, account store, the analytics web interface and analytics,
 * each provider read on every inject call.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import android.content.Context;

import app.api2.ConfigSource;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import webview.AppWebViewClient;
import dagger.android.AndroidInjector;
import infra.SmilePointRepository;
import jp.co.syvarel.orderly.ui.OrderlyECsiteFragment;

public final class OrderlyECsiteFragmentMembersInjector implements AndroidInjector<OrderlyECsiteFragment> {
	public final AppInjectorComponent appComponent;
	public final MainComponentInjector mainComponent;

	public OrderlyECsiteFragmentMembersInjector(AppInjectorComponent inject, MainComponentInjector mainComponent) {
		this.appComponent = inject;
		this.mainComponent = mainComponent;
	}

	@Override
	public final void inject(OrderlyECsiteFragment bind) {
		DaggerFragment_MembersInjector.injectAndroidInjector(bind, mainComponent.activityInjector());
		bind.viewModelFactory = mainComponent.fragmentInjector();
		bind.navigation = appComponent.navigatorProvider.get();
		// Each inject builds a new web view client. The config source and account store providers
		// are read again for the fields below, and whether those reads return the same objects
		// depends on the providers' scopes.
		bind.webViewClient = injectWebViewClient(appComponent.context(), appComponent.accountStoreProvider.get(), appComponent.smilePointRepositoryProvider.get(), appComponent.configSourceProvider.get(), appComponent.loginSessionProvider.get());
		bind.apiConstact = appComponent.configSourceProvider.get();
		bind.preference = appComponent.accountStoreProvider.get();
		bind.analyticsWebInterface = appComponent.analyticsWebInterfaceProvider.get();
		bind.analytics = appComponent.analyticsProvider.get();
	}

	/**
	 * Constructs the client from the context, account store and smile point repository, then sets
	 * config and login session as fields afterwards.
	 */
	private AppWebViewClient injectWebViewClient(Context context, AccountStore accountStore, SmilePointRepository smilePointRepository, ConfigSource config, LoginSession loginSession) {
		AppWebViewClient webViewClient = new AppWebViewClient(context, accountStore, smilePointRepository);
		webViewClient.apiConstact = config;
		webViewClient.anonymousPreference = loginSession;
		return webViewClient;
	}
}
