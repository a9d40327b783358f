/*
 * Builds a new BrandTabFragmentInjectorFactory2 from the holder's appComponent and selfComponent
 * each time get() runs, so nothing is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandTabFragmentInjectorFactory2Provider implements DependencyProvider<Object> {
    public final AccountComponent holder;

    public BrandTabFragmentInjectorFactory2Provider(AccountComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new BrandTabFragmentInjectorFactory2(holder.appComponent, holder.selfComponent);
    }
}
