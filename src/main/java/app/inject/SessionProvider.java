/*
 * Creates a new TermsActivityInjectorFactory over the app component's self reference on each
 * get(), keeping no instance between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class SessionProvider implements DependencyProvider<Object> {

    public final AppInjectorComponent component;

    public SessionProvider(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TermsActivityInjectorFactory(component.self);
    }
}
