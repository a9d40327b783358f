/*
 * Supplies injector factories for UnsubscribeCompleteActivity; each get call returns a new factory
 * built from the application component's self field.
 */
package app.inject;

import javax.inject.Provider;

public final class InjectorFactoryProvider implements Provider<Object> {
    public final AppInjectorComponent appComponent;

    public InjectorFactoryProvider(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new UnsubscribeCompleteActivityInjectorFactory(appComponent.self);
    }
}
