/*
 * Builds a new CouponBasketBrandFragmentInjectorFactory2 from the holder's appComponent and
 * selfComponent every time get() is called, keeping no factory between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponBasketBrandFragmentInjectorFactory2Provider implements DependencyProvider<Object> {
    public final AccountComponent holder;

    public CouponBasketBrandFragmentInjectorFactory2Provider(AccountComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new CouponBasketBrandFragmentInjectorFactory2(holder.appComponent, holder.selfComponent);
    }
}
