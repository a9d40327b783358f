/*
 * Creates a new NotificationSettingActivitySubcomponent per activity; the subcomponent stores
 * nothing but the app component.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.NotificationSettingActivity;

public final class NotificationSettingActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;

    public NotificationSettingActivitySubcomponentFactory(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object activity) {
        ((NotificationSettingActivity) activity).getClass();
        // A null or wrongly typed argument throws at the check above.
        return new NotificationSettingActivitySubcomponent(appComponent);
    }
}
