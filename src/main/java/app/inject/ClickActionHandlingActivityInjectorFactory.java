/*
 * Creates a ClickActionHandlingActivityMembersInjector for a ClickActionHandlingActivity; it
 * depends only on the application component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.launcher.ui.ClickActionHandlingActivity;

/**
 * Each create call builds a new members injector, so the provider chain in that injector's
 * constructor is rebuilt for each activity instance.
 */
public final class ClickActionHandlingActivityInjectorFactory implements AndroidInjector.Factory { public ClickActionHandlingActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((ClickActionHandlingActivity) instance).getClass(); return new ClickActionHandlingActivityMembersInjector(appComponent); } public final AppInjectorComponent appComponent; }
