package app.inject;

public final class ChannelHandlerProvider implements wg.a_2<Object> {
  public final AppInjectorComponent appComponent;

  public ChannelHandlerProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    // Each call yields a new messaging-service factory over the app component.
    return new SyvarelMessagingServiceInjectorFactory(appComponent.self);
  }
}
