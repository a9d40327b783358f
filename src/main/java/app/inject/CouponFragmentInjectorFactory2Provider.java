/*
 * Creates a new CouponFragmentInjectorFactory2 from the holder's component and self fields on each
 * get() call, reading those fields at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponFragmentInjectorFactory2Provider implements DependencyProvider<Object> {
    public final MainComponentInjector holder;

    public CouponFragmentInjectorFactory2Provider(MainComponentInjector holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new CouponFragmentInjectorFactory2(holder.component, holder.self);
    }
}
