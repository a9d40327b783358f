package app.inject;

import app.provider.DependencyProvider;

public final class CouponBasketBrandProvider implements DependencyProvider<Object> {
    public final MainComponentInjector holder;

    public CouponBasketBrandProvider(MainComponentInjector holder) {
        this.holder = holder;
    }

    /**
     * Nothing is cached. Each call constructs a new CouponBasketBrandFragment factory from
     * holder.component and holder.self.
     */
    @Override
    public Object get() {
        return new CouponBasketBrandFragmentSubcomponentFactory2(holder.component, holder.self);
    }
}
