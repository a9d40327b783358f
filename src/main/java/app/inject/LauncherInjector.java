/*
 * Injects LauncherActivity with navigation, analytics, the anonymous preference, the beacon
 * scanner and a ViewModelFactory for the two launcher ViewModels. The constructor composes the app
 * component's providers once: the payment use case and refund-setup factories feed a primary
 * PresenterSwitchProvider, that feeds the launcher PresenterSwitchProvider, and that single
 * launcher provider backs both ViewModel entries. Each inject then builds a new factory map over
 * those stored providers.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.launcher.ui.LauncherUsecaseViewModel;
import app.launcher.ui.LauncherViewModel;
import app.payment.usecase.PaymentUseCaseProvider;
import dagger.android.AndroidInjector;
import jp.co.syvarel.launcher.ui.LauncherActivity;
import com.google.common.collect.ImmutableMap;

public final class LauncherInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public PaymentUseCaseProvider sessionRepository;
    public ModuleFactory authRepository;
    public ComponentFactory launcherFactory;
    public ServiceSwitchProvider launcherHandler;

    public LauncherInjector(AppInjectorComponent component) {
        this.component = component;

        // Assigned first because authSessionProvider takes this field; moving it lower would hand
        // null to that provider.
        this.sessionRepository = PaymentUseCaseProvider.create(component.stateHolder, component.paymentSource);
        // Shared by accountSettingsProvider and authSessionProvider, so it has to be set before
        // either is built.
        this.authRepository = ModuleFactory.forRefundSetup(component.smilePointRepository, component.repositoryProvider, component.accountStore);

        PresenterSwitchProvider accountSettingsProvider = PresenterSwitchProvider.createPrimary(
                component.repositoryProvider,
                component.accountStore,
                component.networkProvider,
                component.accountRepository,
                component.couponRepository,
                component.sessionProvider,
                component.tPointRepository,
                component.authLogicProvider,
                component.analytics,
                authRepository,
                component.ticketProvider
        );
        PresenterSwitchProvider authSessionProvider = PresenterSwitchProvider.createLauncher(
                component.logProvider,
                component.accountRepository,
                component.sessionCredentials,
                component.repositoryProvider,
                component.accountStore,
                component.settingsProvider,
                sessionRepository,
                component.analytics,
                component.configSource,
                accountSettingsProvider,
                authRepository, component.authServiceProvider, component.guestTokenApiProvider, component.appScopeProvider
        );

        // Built the same way as MainComponentInjector's paymentViewModel and creditCardRepository,
        // with the same integers 12 and 5, so both activities resolve LauncherViewModel and
        // LauncherUsecaseViewModel alike; changing one side leaves the other as it was.
        this.launcherFactory = new ComponentFactory(authSessionProvider, component.stateHolder, 12);
        this.launcherHandler = new ServiceSwitchProvider(authSessionProvider, 5);
    }

    @Override
    public void inject(Object instance) {
        LauncherActivity target = (LauncherActivity) instance;
        // The activity's dispatching injector is the app component's own, so fragments it hosts
        // resolve through the app component's injector rather than a per-activity one.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(target, component.activityInjector());
        target.navigation = component.navigation.get();
        target.analytics = component.analytics.get();
        target.viewModelFactory = new ViewModelFactory(
                ImmutableMap.of(LauncherViewModel.class, launcherFactory, LauncherUsecaseViewModel.class, launcherHandler)
        );
        target.anonymousPreference = component.repositoryProvider.get();
        target.beaconScanner = component.beaconScanner.get();
    }
}
