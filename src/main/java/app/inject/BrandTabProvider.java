package app.inject;

import app.provider.DependencyProvider;

public final class BrandTabProvider implements DependencyProvider<Object> {
    public final MainComponentInjector holder;

    public BrandTabProvider(MainComponentInjector holder) {
        this.holder = holder;
    }

    /**
     * Nothing is cached. Each call constructs a new BrandTabFragment factory from holder.component
     * and holder.self.
     */
    @Override
    public Object get() {
        return new BrandTabFragmentInjectorFactory3(holder.component, holder.self);
    }
}
