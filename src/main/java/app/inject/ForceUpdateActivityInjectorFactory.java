/*
 * Creates a ForceUpdateActivitySubcomponent for a ForceUpdateActivity from the application
 * component alone.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.update.force.ui.ForceUpdateActivity;

/**
 * Each create call builds a new subcomponent, but only after the cast and getClass reject a wrong
 * type or null.
 */
public final class ForceUpdateActivityInjectorFactory implements AndroidInjector.Factory { public ForceUpdateActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((ForceUpdateActivity) instance).getClass(); return new ForceUpdateActivitySubcomponent(appComponent); } public final AppInjectorComponent appComponent; }
