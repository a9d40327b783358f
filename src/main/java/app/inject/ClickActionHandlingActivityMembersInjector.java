package app.inject;

import dagger.android.AndroidInjector;

import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import app.launcher.ui.LauncherUsecaseViewModel;
import app.launcher.ui.LauncherViewModel;
import maps.FixedMap;
import payment.PaymentUsecaseProvider;
import viewmodel.ViewModelFactory;

import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity;

/**
 * Builds its provider chain once in the constructor and inject() reuses it, so repeated injections
 * through one injector share componentFactory and serviceSwitchProvider. paymentUsecaseProvider
 * and moduleFactory must be assigned first, because both presenter steps read them. The secondary
 * PresenterSwitchProvider receives the primary one as an argument and replaces it in the local
 * variable, so both view-model creators are built from the secondary. The resulting factory maps
 * exactly two classes, LauncherViewModel and LauncherUsecaseViewModel.
 */
public final class ClickActionHandlingActivityMembersInjector implements AndroidInjector { public ClickActionHandlingActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; initialize(); } private void initialize() { this.paymentUsecaseProvider = PaymentUsecaseProvider.create(appComponent.stateHolder, appComponent.apiProvider); this.moduleFactory = ModuleFactory.forRefundSetup(appComponent.accountRepository, appComponent.repositoryProvider, appComponent.cacheProvider); PresenterSwitchProvider presenterProvider = PresenterSwitchProvider.createPrimary(appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.repoProvider, appComponent.configProvider, appComponent.accountProvider, appComponent.logProvider, appComponent.parserProvider, appComponent.dbProvider, appComponent.analytics, moduleFactory, appComponent.ticketProvider); presenterProvider = PresenterSwitchProvider.createSecondary(appComponent.authProvider, appComponent.configProvider, appComponent.dispatcherProvider, appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.sessionProvider, paymentUsecaseProvider, appComponent.analytics, appComponent.paymentRepository, presenterProvider, moduleFactory); this.componentFactory = new ComponentFactory(presenterProvider, appComponent.stateHolder, 12); this.serviceSwitchProvider = new ServiceSwitchProvider(presenterProvider, 5); } @Override public void inject(Object instance) { final ClickActionHandlingActivity injectee = (ClickActionHandlingActivity) instance; injectee.androidInjector = appComponent.activityInjector(); injectee.navigation = appComponent.navigation.get(); injectee.analytics = appComponent.analytics.get(); injectee.viewModelFactory = new ViewModelFactory( FixedMap.pair( LauncherViewModel.class, componentFactory, LauncherUsecaseViewModel.class, serviceSwitchProvider)); } public final AppInjectorComponent appComponent; public PaymentUsecaseProvider paymentUsecaseProvider; public ModuleFactory moduleFactory; public ComponentFactory componentFactory; public ServiceSwitchProvider serviceSwitchProvider; }
