/*
 * Supplies a fresh LoginActivitySubcomponentBuilder, built from the component's self reference,
 * each time get() is called, so no builder is reused.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class LoginActivitySubcomponentBuilderProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public LoginActivitySubcomponentBuilderProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LoginActivitySubcomponentBuilder(component.self);
    }
}
