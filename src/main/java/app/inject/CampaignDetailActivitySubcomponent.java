package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.ui.ModuleFactory;
import app.campaign.CampaignDetailViewModel;
import app.di.ViewModelFactory;
import app.webview.InfoWebViewClient;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import scope.ScopedProvider;

/**
 * Injector for CampaignDetailActivity. Its view model provider (ModuleFactory index 1 over the
 * context, the campaign use case and the account store) is built once per subcomponent; the campaign
 * use case is wired as MainComponentInjector wires it (ScopedProvider id 2).
 */
public final class CampaignDetailActivitySubcomponent implements AndroidInjector<CampaignDetailActivity> {
    public final AppInjectorComponent appComponent;
    public ModuleFactory campaignDetailViewModelProvider;

    public CampaignDetailActivitySubcomponent(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        ScopedProvider campaignUsecaseProvider = new ScopedProvider(
                appComponent.serviceBundleProvider,
                appComponent.brandInfoRepositoryProvider,
                appComponent.campaignRepositoryProvider,
                appComponent.authServiceProvider,
                appComponent.accountStoreProvider,
                appComponent.loginSessionProvider,
                appComponent.sessionCredentialsProvider,
                2);
        this.campaignDetailViewModelProvider = new ModuleFactory(appComponent.stateHolder, campaignUsecaseProvider, appComponent.accountStoreProvider, 1);
    }

    @Override
    public void inject(CampaignDetailActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.androidInjector());
        instance.moduleNavigation = appComponent.navigatorProvider.get();
        // A new web client per inject, like the other screens' clients.
        instance.webViewClient = new InfoWebViewClient(appComponent.applicationContext(), appComponent.accountStoreProvider.get(),
                appComponent.configSourceProvider.get(), appComponent.navigatorProvider.get(), appComponent.couponDataRepositoryProvider.get());
        instance.analyticsTracker = appComponent.analyticsProvider.get();
        instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(CampaignDetailViewModel.class, campaignDetailViewModelProvider));
        instance.apiConstant = appComponent.configSourceProvider.get();
    }
}
