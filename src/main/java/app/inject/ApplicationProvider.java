package app.inject;

public final class ApplicationProvider implements wg.a_2<Object> {
    public final AppComponent component;

    public ApplicationProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Every get() returns a new ContactActivitySubcomponentFactory built with component.self.
        return new ContactActivitySubcomponentFactory(component.self);
    }
}
