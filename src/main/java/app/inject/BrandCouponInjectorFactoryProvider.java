/*
 * Supplies a fresh BrandCouponInjectorFactory on every get() call, built from the component's self
 * reference, so no factory is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandCouponInjectorFactoryProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public BrandCouponInjectorFactoryProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new BrandCouponInjectorFactory(component.self);
    }
}
