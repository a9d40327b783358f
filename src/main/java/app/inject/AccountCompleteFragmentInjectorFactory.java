/*
 * Creates the member injector for an AccountCompleteFragment, passing along the application
 * component and login activity subcomponent this factory was built with.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.login.ui.AccountCompleteFragment;

/**
 * create only checks the instance: the cast throws ClassCastException for another type, and
 * getClass throws NullPointerException for null.
 */
public final class AccountCompleteFragmentInjectorFactory implements AndroidInjector.Factory { public AccountCompleteFragmentInjectorFactory(AppInjectorComponent appComponent, LoginActivitySubcomponent component) { this.appComponent = appComponent; this.component = component; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((AccountCompleteFragment) instance).getClass(); return new AccountCompleteFragmentMembersInjector(appComponent, component); } public final AppInjectorComponent appComponent; public final LoginActivitySubcomponent component; }
