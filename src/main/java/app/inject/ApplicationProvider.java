/*
 * Hands out a new ContactActivitySubcomponentFactory bound to the app component's self reference
 * on each get(), caching nothing between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ApplicationProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public ApplicationProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ContactActivitySubcomponentFactory(component.self);
    }
}
