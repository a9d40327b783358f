/*
 * Injects a LoginInputFragment. The dispatcher and view model factory come from the login activity
 * subcomponent, and the config, web view client, navigator and analytics come from the app
 * component. It sets the same fields as AccountInputFragmentSubcomponent, in a different order.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import android.content.Context;
import app.api2.ConfigSource;
import app.navigation.Navigator;
import app.prefs.AccountStore;
import app.webview.AppWebViewClient;
import dagger.android.AndroidInjector;
import jp.co.syvarel.login.ui.LoginInputFragment;

public final class LoginInputFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final LoginActivitySubcomponent loginSubcomponent;

    public LoginInputFragmentSubcomponent(final AppInjectorComponent appComponent,
            final LoginActivitySubcomponent loginSubcomponent) {
        this.appComponent = appComponent;
        this.loginSubcomponent = loginSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final LoginInputFragment fragment = (LoginInputFragment) instance;
        LoginActivitySubcomponent subcomponent = loginSubcomponent;
        // Calling activityInjector() builds a fresh 40-entry dispatcher for this fragment, which
        // includes the four login fragment entries.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, subcomponent.activityInjector());
        AppInjectorComponent component = appComponent;
        fragment.apiConstant = component.configSourceProvider.get();
        Context context = component.context();
        AccountStore accountStore = component.accountStoreProvider.get();
        ConfigSource configSource = component.configSourceProvider.get();
        Navigator navigator = component.navigatorProvider.get();
        // Built afresh per injection. The login session and a second config value are assigned
        // after construction because the constructor takes only four arguments.
        AppWebViewClient webViewClient = new AppWebViewClient(context, accountStore, configSource, navigator);
        webViewClient.anonymousPreference = component.loginSessionProvider.get();
        webViewClient.apiConfig = component.configSourceProvider.get();
        fragment.webViewClient = webViewClient;
        fragment.navigation = component.navigatorProvider.get();
        // Gives the fragment the same three view model providers that the LoginActivity gets.
        fragment.viewModelFactory = subcomponent.fragmentViewModelFactory();
        fragment.analytics = component.analyticsProvider.get();
    }
}
