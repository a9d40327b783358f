package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import com.google.common.collect.ImmutableMap;
import tutorial.TutorialViewModel;
import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity;

/**
 * As TutoTakeoutRialActivity's: the view-model factory maps only TutorialViewModel
 * (ServiceSwitchProvider 25 over the login session).
 */
public final class TutoNewEcActivityMembersInjector implements AndroidInjector { public TutoNewEcActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public void inject(Object instance) { final TutoNewEcActivity injectee = (TutoNewEcActivity) instance; DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(injectee, appComponent.activityInjector()); injectee.navigation = appComponent.navigation.get(); injectee.viewModelFactory = new ViewModelFactory(ImmutableMap.of( TutorialViewModel.class, new ServiceSwitchProvider(appComponent.loginSessionProvider, 25))); } public final AppInjectorComponent appComponent; }
