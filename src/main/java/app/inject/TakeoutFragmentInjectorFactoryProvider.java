/*
 * Creates a new TakeoutFragmentInjectorFactory from the holder's component and self fields on
 * every get() call, reading them at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class TakeoutFragmentInjectorFactoryProvider implements DependencyProvider<Object> {
    public final MainComponentInjector holder;

    public TakeoutFragmentInjectorFactoryProvider(MainComponentInjector holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new TakeoutFragmentInjectorFactory(holder.component, holder.self);
    }
}
