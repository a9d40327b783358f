package app.inject;

public final class NotificationProvider implements wg.a_2<Object> {
  public final AppInjectorComponent appComponent;

  public NotificationProvider(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final Object get() {
    // Each call builds a new account-update factory over the app component.
    return new AccountUpdateActivitySubcomponentFactory(appComponent.self);
  }
}
