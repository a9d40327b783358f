/*
 * Creates a new WebOrthodoxAccountFragmentInjectorFactory from the holder's component and self on
 * each get(), so those fields are read at call time, not when this provider is constructed.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class WebOrthodoxAccountFragmentInjectorFactoryProvider implements DependencyProvider<Object> {
    public final WebOrthodoxViewComponent holder;

    public WebOrthodoxAccountFragmentInjectorFactoryProvider(WebOrthodoxViewComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new WebOrthodoxAccountFragmentInjectorFactory(holder.component, holder.self);
    }
}
