/*
 * Supplies a new RPointUseFragmentSubcomponentFactory on each get, passing the held
 * PaymentComponent's appComponent and selfComponent as they stand at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class HistoryDependenciesProvider implements DependencyProvider<Object> {

  public final PaymentComponent dependencies;

  public HistoryDependenciesProvider(PaymentComponent dependencies) {
    this.dependencies = dependencies;
  }

  @Override public final Object get() {
    return new RPointUseFragmentSubcomponentFactory(dependencies.appComponent,
        dependencies.selfComponent);
  }
}
