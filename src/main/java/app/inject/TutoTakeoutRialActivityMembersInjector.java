/*
 * Injects a TutoTakeoutRialActivity with its child injector, its navigation, and a
 * ViewModelFactory that maps TutorialViewModel to a ServiceSwitchProvider over the application
 * component's loginSessionProvider.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import com.google.common.collect.ImmutableMap;
import tutorial.TutorialViewModel;
import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity;

/**
 * Unlike ClickActionHandlingActivityMembersInjector, this class builds its ServiceSwitchProvider,
 * with the constant 25, and its one-entry map anew on every inject call instead of once in the
 * constructor.
 */
public final class TutoTakeoutRialActivityMembersInjector implements AndroidInjector { public TutoTakeoutRialActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public void inject(Object instance) { final TutoTakeoutRialActivity injectee = (TutoTakeoutRialActivity) instance; DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectee, appComponent.activityInjector()); injectee.navigation = appComponent.navigation.get(); injectee.viewModelFactory = new ViewModelFactory(ImmutableMap.of( TutorialViewModel.class, new ServiceSwitchProvider(appComponent.loginSessionProvider, 25))); } public final AppInjectorComponent appComponent; }
