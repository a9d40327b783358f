/*
 * Fills an AccountCompleteFragment's fields. Its child injector and view-model factory come from
 * the login activity subcomponent, while navigation and analytics come from the application
 * component's providers.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.login.ui.AccountCompleteFragment;

/**
 * The cast rejects any other type. navigation and analytics are fetched through get on every
 * inject call, so whether fragments share those objects depends on how the providers are scoped.
 */
public final class AccountCompleteFragmentMembersInjector implements AndroidInjector { public AccountCompleteFragmentMembersInjector(AppInjectorComponent appComponent, LoginActivitySubcomponent component) { this.appComponent = appComponent; this.component = component; } @Override public void inject(Object instance) { final AccountCompleteFragment injectee = (AccountCompleteFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, component.activityInjector()); injectee.navigation = appComponent.navigation.get(); injectee.viewModelFactory = component.fragmentViewModelFactory(); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final LoginActivitySubcomponent component; }
