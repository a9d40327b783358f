/*
 * Supplies a TermsActivity with its view model factory, configuration, navigator, analytics and
 * two web view clients. The constructor builds the TermsViewModel provider once from the account
 * store, the terms repository and a further repository provider. inject reads every other
 * dependency from the application component and constructs both web clients anew on each call.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.ui.ComponentFactory;
import app.di.ViewModelFactory;
import app.login.ui.TermsViewModel;
import app.webview.ExternalLinkWebClient;
import app.webview.OrderlyWebViewClient;
import app.webview.OrderlyWebViewClients;
import dagger.android.AndroidInjector;
import jp.co.syvarel.login.ui.TermsActivity;
import com.google.common.collect.ImmutableMap;

public final class TermsActivitySubcomponent implements AndroidInjector<TermsActivity> {
    public final AppInjectorComponent appComponent;
    public ComponentFactory termsProvider;

    public TermsActivitySubcomponent(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        ComponentFactory modul = new ComponentFactory(appComponent.accountStoreProvider, appComponent.termsRepositoryProvider, 15);
        // The inner factory over the account store and terms repository is wrapped again with
        // repositoryProvider, and only the outer one is kept; every inject call on this
        // subcomponent reuses it.
        this.termsProvider = new ComponentFactory(modul, appComponent.repositoryProvider, 14);
    }

    @Override
    public final void inject(TermsActivity termsActivity) {
        // The Android injector comes straight from the application component; this subcomponent
        // builds no dispatching map of its own.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(termsActivity, this.appComponent.activityInjector());
        termsActivity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(TermsViewModel.class, this.termsProvider));
        termsActivity.apiConstant = this.appComponent.configSourceProvider.get();
        termsActivity.navigation = this.appComponent.navigatorProvider.get();
        termsActivity.analytics = this.appComponent.analyticsProvider.get();
        // Besides its constructor arguments, the external link client gets its preference store
        // and config through fields set just below, and it is handed to the activity only once
        // both are set.
        ExternalLinkWebClient externalLinkWebClient = new ExternalLinkWebClient(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.configSourceProvider.get(), appComponent.navigatorProvider.get());
        externalLinkWebClient.anonymousPreference = this.appComponent.repositoryProvider.get();
        externalLinkWebClient.apiConfig = this.appComponent.configSourceProvider.get();
        termsActivity.termsWebViewClient = externalLinkWebClient;
        // The second web client comes from a static factory rather than a constructor, and its
        // config is likewise assigned before it is stored in the activity's ahthWebViewClient
        // field.
        OrderlyWebViewClient orderlyWebViewClient = OrderlyWebViewClients.create(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.repositoryProvider.get(), appComponent.smilePointRepositoryProvider.get(), appComponent.navigatorProvider.get());
        orderlyWebViewClient.apiConfig = this.appComponent.configSourceProvider.get();
        termsActivity.ahthWebViewClient = orderlyWebViewClient;
    }
}
