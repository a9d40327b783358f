package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity;

/**
 * The new-EC tutorial's injector factory, in the graph's pattern (as TutoTakeoutRialActivity's).
 */
public final class TutoNewEcActivityInjectorFactory implements AndroidInjector.Factory { public TutoNewEcActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((TutoNewEcActivity) instance).getClass(); return new TutoNewEcActivityMembersInjector(appComponent); } public final AppInjectorComponent appComponent; }
