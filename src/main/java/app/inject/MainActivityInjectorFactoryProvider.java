/*
 * Supplies a new MainActivityInjectorFactory, built from the component's self reference, on every
 * get() call rather than caching one.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class MainActivityInjectorFactoryProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public MainActivityInjectorFactoryProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new MainActivityInjectorFactory(component.self);
    }
}
