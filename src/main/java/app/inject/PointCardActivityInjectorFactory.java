package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.point.card.ui.PointCardActivity;

/**
 * The point card screen's injector factory, in the graph's pattern: one members injector per
 * activity instance.
 */
public final class PointCardActivityInjectorFactory implements AndroidInjector.Factory { public PointCardActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((PointCardActivity) instance).getClass(); return new PointCardActivityMembersInjector(appComponent); } public final AppInjectorComponent appComponent; }
