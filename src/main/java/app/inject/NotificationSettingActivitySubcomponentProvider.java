/*
 * Each get() returns a new NotificationSettingActivitySubcomponentFactory built from
 * appComponent.self, so two calls yield two separate factories.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class NotificationSettingActivitySubcomponentProvider
        implements DependencyProvider<Object> {
    public final AppInjectorComponent appComponent;

    public NotificationSettingActivitySubcomponentProvider(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new NotificationSettingActivitySubcomponentFactory(appComponent.self);
    }
}
