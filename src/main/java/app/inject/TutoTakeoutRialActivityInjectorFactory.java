/*
 * Creates the members injector for a TutoTakeoutRialActivity, which depends only on the
 * application component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity;

/**
 * The cast and getClass reject another type or null before the new
 * TutoTakeoutRialActivityMembersInjector is built.
 */
public final class TutoTakeoutRialActivityInjectorFactory implements AndroidInjector.Factory { public TutoTakeoutRialActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((TutoTakeoutRialActivity) instance).getClass(); return new TutoTakeoutRialActivityMembersInjector(appComponent); } public final AppInjectorComponent appComponent; }
