/*
 * Creates a TutorialActivitySubcomponent for a TutorialActivity from the application component
 * alone.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.tutorial.ui.TutorialActivity;

/**
 * Each create call returns a new subcomponent once the cast and getClass have rejected a wrong
 * type or null.
 */
public final class TutorialActivityInjectorFactory implements AndroidInjector.Factory { public TutorialActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((TutorialActivity) instance).getClass(); return new TutorialActivitySubcomponent(appComponent); } public final AppInjectorComponent appComponent; }
