package app.inject;

/**
 * Each get() builds a new factory; nothing is cached between calls.
 */
public final class PrimaryDataProvider implements wg.a_2<Object> {
  public final MainComponentInjector component;

  public PrimaryDataProvider(MainComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new StoreFinderSubcomponentFactory(component.component, component.self);
  }
}
