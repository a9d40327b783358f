/*
 * Injects a NotificationSettingActivity with the app-wide dispatcher, a navigator, analytics and a
 * one-entry view model factory. It builds no provider in its constructor; the single view model
 * entry is the static ViewModelSupport.Holder.INSTANCE.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity;
import tutorial.NotificationSettingViewModel;
import tutorial.ViewModelSupport;

public final class NotificationSettingActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;

    public NotificationSettingActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(final Object instance) {
        final NotificationSettingActivity activity = (NotificationSettingActivity) instance;
        AppInjectorComponent component = appComponent;
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.activityInjector());
        activity.navigation = component.navigatorProvider.get();
        activity.analytics = component.analyticsProvider.get();
        // A new ViewModelFactory is made per injection, but its only entry is the static holder
        // instance. Every injected activity therefore maps NotificationSettingViewModel to the
        // same object.
        activity.viewModelFactory =
                new ViewModelFactory(
                        ImmutableMap.of(NotificationSettingViewModel.class, ViewModelSupport.Holder.INSTANCE));
    }
}
