/*
 * Supplies a new CreditCardRegistrationDialogInjectorFactory on each get, passing the held
 * PaymentComponent's appComponent and selfComponent as they stand at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class LoginDependenciesProvider implements DependencyProvider<Object> {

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
