/*
 * Creates a MaintenanceActivityMembersInjector over the app component for each MaintenanceActivity
 * passed to create; the activity is checked but not passed to the injector.
 */
package app.inject;

import dagger.android.AndroidInjector;
import java.util.Objects;
import jp.co.syvarel.maintenance.ui.MaintenanceActivity;

public final class MaintenanceInjectorFactory implements AndroidInjector.Factory {

    public final AppInjectorComponent component;

    public MaintenanceInjectorFactory(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        MaintenanceActivity target = (MaintenanceActivity) instance;
        // Null would survive the cast, so it is stopped here.
        Objects.requireNonNull(target);
        return new MaintenanceActivityMembersInjector(component);
    }
}
