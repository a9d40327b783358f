package app.inject;

/**
 * Each get() returns a new factory; nothing is cached.
 */
public final class HistoryDependenciesProvider implements wg.a_2<Object> {

  public final PaymentComponent dependencies;

  public HistoryDependenciesProvider(PaymentComponent dependencies) {
    this.dependencies = dependencies;
  }

  @Override public final Object get() {
    return new RPointUseFragmentSubcomponentFactory(dependencies.appComponent,
        dependencies.selfComponent);
  }
}
