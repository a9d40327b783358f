/*
 * Builds the injector that fills BrandSelectActivity. The constructor wires a use-case provider
 * and then the view model provider from app-level providers, once. Each inject then gives the
 * activity the app's dispatcher, navigator and analytics, plus a view model factory over that
 * stored provider. Because the provider lives in a field, every inject on the same subcomponent
 * reuses the same provider object.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.ui.ComponentFactory;
import app.brand.BrandSelectViewModel;
import app.di.ViewModelFactory;
import app.payment.usecase.PaymentUseCaseProvider;
import brand.BrandSwitchProvider;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import jp.co.syvarel.brand.ui.BrandSelectActivity;

/**
 * Injector for BrandSelectActivity. Its view model provider (ComponentFactory kind 5 over the
 * brand-selection use case and analytics) is built once per subcomponent.
 */
public final class BrandSelectActivitySubcomponent implements AndroidInjector<BrandSelectActivity> {
    public final AppInjectorComponent appComponent;
    /**
     * Set only in the constructor, so every ViewModelFactory that inject builds maps to this one
     * object.
     */
    public ComponentFactory brandSelectViewModelProvider;

    public BrandSelectActivitySubcomponent(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        // BrandUseCase(account repository, brand repository, auth service, login session, push
        // topics, account store).
        BrandSwitchProvider brandUseCaseProvider = new BrandSwitchProvider(
                appComponent.serviceBundleProvider, appComponent.brandInfoRepositoryProvider, appComponent.authServiceProvider,
                appComponent.loginSessionProvider, PaymentUseCaseProvider.create(appComponent.stateHolder, appComponent.paymentSource),
                appComponent.accountStoreProvider, 2);
        this.brandSelectViewModelProvider = new ComponentFactory(brandUseCaseProvider, appComponent.analyticsProvider, 5);
    }

    @Override
    public void inject(BrandSelectActivity instance) {
        // The dispatcher is the app component's own, not one built by a child component, so
        // fragments of this activity resolve against the app-level map.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.androidInjector());
        instance.navigation = appComponent.navigatorProvider.get();
        // Each inject gets a fresh factory, and its map has a single key, BrandSelectViewModel.
        instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(BrandSelectViewModel.class, brandSelectViewModelProvider));
        instance.analytics = appComponent.analyticsProvider.get();
    }
}
