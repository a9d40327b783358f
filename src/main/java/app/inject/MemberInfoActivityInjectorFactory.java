/*
 * Serves a MemberInfoActivity by returning a new MainSubcomponent built from the application
 * component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.MemberInfoActivity;

/**
 * The instance is only checked for type and null; the MainSubcomponent itself is returned as the
 * AndroidInjector.
 */
public final class MemberInfoActivityInjectorFactory implements AndroidInjector.Factory { public MemberInfoActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((MemberInfoActivity) instance).getClass(); return new MainSubcomponent(appComponent); } public final AppInjectorComponent appComponent; }
