/*
 * Supplies a new CouponBasketActivityInjectorFactory on each get() call, built from the
 * component's self reference rather than a cached factory.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponBasketActivityInjectorFactoryProvider implements DependencyProvider<Object> {
    public final AppInjectorComponent component;

    public CouponBasketActivityInjectorFactoryProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new CouponBasketActivityInjectorFactory(component.self);
    }
}
