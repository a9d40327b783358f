/*
 * Returns a fresh CouponDetailSubcomponentFactory built from the component's self reference on
 * every get() call, so each caller receives its own factory.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponDetailSubcomponentFactoryProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public CouponDetailSubcomponentFactoryProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new CouponDetailSubcomponentFactory(component.self);
    }
}
