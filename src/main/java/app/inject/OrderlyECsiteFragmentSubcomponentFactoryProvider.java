/*
 * Builds a new OrderlyECsiteFragmentSubcomponentFactory from the holder's component and self
 * fields on every get() call, reading both fields at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class OrderlyECsiteFragmentSubcomponentFactoryProvider implements DependencyProvider<Object> {
    public final MainComponentInjector holder;

    public OrderlyECsiteFragmentSubcomponentFactoryProvider(MainComponentInjector holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new OrderlyECsiteFragmentSubcomponentFactory(holder.component, holder.self);
    }
}
