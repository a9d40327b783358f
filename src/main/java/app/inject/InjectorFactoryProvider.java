package app.inject;

import wg.a_2;

public final class InjectorFactoryProvider implements a_2<Object> {
    public final AppInjectorComponent appComponent;

    public InjectorFactoryProvider(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Returns a new factory on every call, bound to the app component's self reference.
     */
    @Override
    public final Object get() {
        return new UnsubscribeCompleteActivityInjectorFactory(appComponent.self);
    }
}
