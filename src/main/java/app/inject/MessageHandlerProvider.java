package app.inject;

public final class MessageHandlerProvider implements wg.a_2<Object> {
  public final AppInjectorComponent appComponent;

  public MessageHandlerProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    // Builds a new factory per call from the app component alone.
    return new WebOrthodoxViewSubcomponentFactory(appComponent.self);
  }
}
