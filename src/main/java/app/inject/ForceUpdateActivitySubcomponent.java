/*
 * Injects a ForceUpdateActivity with exactly two things: the app-wide dispatcher and a navigator
 * from the app component.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.update.force.ui.ForceUpdateActivity;

public final class ForceUpdateActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;

    public ForceUpdateActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(final Object instance) {
        // A non-ForceUpdateActivity argument throws ClassCastException here, before either field
        // is set.
        final ForceUpdateActivity activity = (ForceUpdateActivity) instance;
        AppInjectorComponent component = appComponent;
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.activityInjector());
        activity.navigation = component.navigatorProvider.get();
    }
}
