package app.inject;

public final class SessionProvider implements wg.a_2<Object> {

    public final AppComponent component;

    public SessionProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each get() builds a new factory; nothing is cached between calls.
        return new TermsActivityInjectorFactory(component.self);
    }
}
