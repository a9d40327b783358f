package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import com.google.common.collect.ImmutableMap;
import account.information.ServiceSwitchProvider;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.pointcard.PointCardViewModel;
import jp.co.syvarel.point.card.ui.PointCardActivity;

/**
 * The view-model factory maps only PointCardViewModel: ServiceSwitchProvider 20 over the point
 * account holder (ModuleFactory 11: account store, account repository, T point repository).
 */
public final class PointCardActivityMembersInjector implements AndroidInjector { public PointCardActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; this.accountHolderProvider = new ModuleFactory(appComponent.accountStoreProvider, appComponent.serviceBundleProvider, appComponent.tPointRepositoryProvider, 11); } @Override public void inject(Object instance) { final PointCardActivity injectee = (PointCardActivity) instance; DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectee, appComponent.activityInjector()); injectee.viewModelFactory = new ViewModelFactory(ImmutableMap.of( PointCardViewModel.class, new ServiceSwitchProvider(accountHolderProvider, 20))); injectee.moduleNavigation = appComponent.navigatorProvider.get(); injectee.analytics = appComponent.analyticsProvider.get(); } public final AppInjectorComponent appComponent; public final ModuleFactory accountHolderProvider; }
