/*
 * Creates an AccountInputFragmentSubcomponent for an AccountInputFragment from the application
 * component and login activity subcomponent given at construction.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.login.ui.AccountInputFragment;

/**
 * The instance is not kept. It is only cast and dereferenced, so null or another fragment type
 * fails here before any subcomponent is built.
 */
public final class AccountInputFragmentInjectorFactory implements AndroidInjector.Factory { public AccountInputFragmentInjectorFactory(AppInjectorComponent appComponent, LoginActivitySubcomponent component) { this.appComponent = appComponent; this.component = component; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((AccountInputFragment) instance).getClass(); return new AccountInputFragmentSubcomponent(appComponent, component); } public final AppInjectorComponent appComponent; public final LoginActivitySubcomponent component; }
