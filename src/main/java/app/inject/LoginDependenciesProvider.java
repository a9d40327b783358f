package app.inject;

/**
 * Each get() builds a new dialog injector factory; nothing is cached.
 */
public final class LoginDependenciesProvider implements wg.a_2<Object> {

  public final PaymentComponent dependencies;

  public LoginDependenciesProvider(PaymentComponent dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public final Object get() {
    return new CreditCardRegistrationDialogInjectorFactory(dependencies.appComponent,
        dependencies.selfComponent);
  }
}
