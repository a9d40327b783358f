/*
 * Injects a HomeFragment. Its dispatcher and view model factory come from the
 * MainComponentInjector, and everything else comes from the app component. It gets an
 * OrderlyWebViewClient built through a static factory, plus an app state handler taken from the
 * logger provider.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import app.webview.OrderlyWebViewClient;
import app.webview.OrderlyWebViewClientFactory;
import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.home.HomeFragment;

public final class HomeFragmentSubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    public final MainComponentInjector accountSubcomponent;

    public HomeFragmentSubcomponent(final AppInjectorComponent appComponent,
            final MainComponentInjector accountSubcomponent) {
        this.appComponent = appComponent;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public final void inject(final Object instance) {
        final HomeFragment fragment = (HomeFragment) instance;
        MainComponentInjector subcomponent = accountSubcomponent;
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, subcomponent.activityInjector());
        AppInjectorComponent component = appComponent;
        fragment.moduleNavigation = component.navigatorProvider.get();
        fragment.viewModelFactory = subcomponent.fragmentInjector();
        fragment.analytics = component.analyticsProvider.get();
        // navigatorProvider.get() is called here and again for moduleNavigation above, once per
        // use.
        OrderlyWebViewClient webViewClient = OrderlyWebViewClientFactory.create(
                component.context(), component.accountStoreProvider.get(),
                component.loginSessionProvider.get(), component.webSettingsProvider.get(),
                component.navigatorProvider.get());
        // apiConfig is not an argument of the factory, so it is set on the returned client before
        // the fragment receives it.
        webViewClient.apiConfig = component.configSourceProvider.get();
        fragment.orderlyWebViewClient = webViewClient;
        fragment.apiConstant = component.configSourceProvider.get();
        // appStateHandler is filled from loggerProvider, the only use of that provider among these
        // injectors.
        fragment.appStateHandler = component.loggerProvider.get();
    }
}
