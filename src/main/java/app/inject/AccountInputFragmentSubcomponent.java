/*
 * Fills the fields of an AccountInputFragment when the login flow injects it. The dispatcher and
 * view model factory come from the login activity's subcomponent, so the fragment gets that
 * subcomponent's injector map and its three login view model providers. The web view client,
 * config, analytics and navigator come from the app component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import android.content.Context;
import app.api2.ConfigSource;
import app.navigation.Navigator;
import app.prefs.AccountStore;
import app.webview.AppWebViewClient;
import dagger.android.AndroidInjector;
import jp.co.syvarel.login.ui.AccountInputFragment;

public final class AccountInputFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final LoginActivitySubcomponent loginSubcomponent;

    public AccountInputFragmentSubcomponent(final AppInjectorComponent appComponent,
            final LoginActivitySubcomponent loginSubcomponent) {
        this.appComponent = appComponent;
        this.loginSubcomponent = loginSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        // Anything that is not an AccountInputFragment throws ClassCastException here, before any
        // field is written.
        final AccountInputFragment fragment = (AccountInputFragment) instance;
        LoginActivitySubcomponent subcomponent = loginSubcomponent;
        // activityInjector() builds a new dispatcher on this call. That dispatcher holds the four
        // login fragment entries as well as the activity entries.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, subcomponent.activityInjector());
        fragment.viewModelFactory = subcomponent.fragmentViewModelFactory();
        AppInjectorComponent component = appComponent;
        Context context = component.context();
        AccountStore accountStore = component.accountStoreProvider.get();
        ConfigSource configSource = component.configSourceProvider.get();
        Navigator navigator = component.navigatorProvider.get();
        AppWebViewClient webViewClient = new AppWebViewClient(context, accountStore, configSource, navigator);
        // The constructor takes only four arguments, so the login session and a second config
        // value are set as fields right after it.
        webViewClient.anonymousPreference = component.loginSessionProvider.get();
        webViewClient.apiConfig = component.configSourceProvider.get();
        fragment.webViewClient = webViewClient;
        fragment.apiConstant = component.configSourceProvider.get();
        fragment.analytics = component.analyticsProvider.get();
        fragment.navigation = component.navigatorProvider.get();
    }
}
