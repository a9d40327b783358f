/*
 * Each get() returns a new SmilePointHistoryActivityInjectorFactory built from appComponent.self;
 * no instance is reused across calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class HomeFragmentSubcomponentProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent appComponent;

    public HomeFragmentSubcomponentProvider(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new SmilePointHistoryActivityInjectorFactory(appComponent.self);
    }
}
