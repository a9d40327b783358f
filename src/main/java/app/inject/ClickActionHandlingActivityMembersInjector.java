/*
 * Injects a ClickActionHandlingActivity. The constructor builds a chain of providers once from the
 * application component: a payment use-case provider and a module factory feed a primary presenter
 * provider, and a launcher presenter provider wraps that. The final provider backs both a
 * ComponentFactory and a ServiceSwitchProvider. inject places these two in a ViewModelFactory
 * keyed by LauncherViewModel and LauncherUsecaseViewModel, and also sets the activity's navigation
 * and analytics.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import account.ui.ComponentFactory;
import account.ui.ModuleFactory;
import account.information.PresenterSwitchProvider;
import account.information.ServiceSwitchProvider;
import app.launcher.ui.LauncherUsecaseViewModel;
import app.launcher.ui.LauncherViewModel;
import com.google.common.collect.ImmutableMap;
import app.payment.usecase.PaymentUseCaseProvider;
import app.di.ViewModelFactory;

import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity;

/**
 * initialize runs in the constructor, so the fields are ready before inject.
 * paymentUsecaseProvider and moduleFactory must exist first because both presenter providers take
 * them. The primary provider is passed into createLauncher before the variable is reassigned to
 * the result. The constants 12 and 5 go unchanged to ComponentFactory and ServiceSwitchProvider.
 * Each inject builds a new ViewModelFactory but reuses these same two providers. ImmutableMap.of
 * rejects duplicate keys, so the two view-model classes must stay distinct.
 */
public final class ClickActionHandlingActivityMembersInjector implements AndroidInjector { public ClickActionHandlingActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; initialize(); } private void initialize() { this.paymentUsecaseProvider = PaymentUseCaseProvider.create(appComponent.stateHolder, appComponent.paymentSource); this.moduleFactory = ModuleFactory.forRefundSetup(appComponent.smilePointRepository, appComponent.repositoryProvider, appComponent.cacheProvider); PresenterSwitchProvider presenterProvider = PresenterSwitchProvider.createPrimary(appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.repoProvider, appComponent.configProvider, appComponent.accountProvider, appComponent.sessionProvider, appComponent.parserProvider, appComponent.dbProvider, appComponent.analytics, moduleFactory, appComponent.ticketProvider); presenterProvider = PresenterSwitchProvider.createLauncher(appComponent.authProvider, appComponent.configProvider, appComponent.dispatcherProvider, appComponent.repositoryProvider, appComponent.cacheProvider, appComponent.settingsProvider, paymentUsecaseProvider, appComponent.analytics, appComponent.paymentRepository, presenterProvider, moduleFactory, appComponent.authServiceProvider, appComponent.guestTokenApiProvider, appComponent.appScopeProvider); this.componentFactory = new ComponentFactory(presenterProvider, appComponent.stateHolder, 12); this.serviceSwitchProvider = new ServiceSwitchProvider(presenterProvider, 5); } @Override public void inject(Object instance) { final ClickActionHandlingActivity injectee = (ClickActionHandlingActivity) instance; DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectee, appComponent.activityInjector()); injectee.navigation = appComponent.navigation.get(); injectee.analytics = appComponent.analytics.get(); injectee.viewModelFactory = new ViewModelFactory( ImmutableMap.of( LauncherViewModel.class, componentFactory, LauncherUsecaseViewModel.class, serviceSwitchProvider)); } public final AppInjectorComponent appComponent; public PaymentUseCaseProvider paymentUsecaseProvider; public ModuleFactory moduleFactory; public ComponentFactory componentFactory; public ServiceSwitchProvider serviceSwitchProvider; }
