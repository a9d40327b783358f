/*
 * Supplies factories lazily. Every get() builds a new BrandTabFragmentInjectorFactory from the
 * held component's appContext and self, and nothing is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandListProviderFactory implements DependencyProvider<Object> {
  public final AppActivityComponent appActivityComponent;

  public BrandListProviderFactory(AppActivityComponent appActivityComponent) {
    this.appActivityComponent = appActivityComponent;
  }

  @Override
  public Object get() {
    return new BrandTabFragmentInjectorFactory(appActivityComponent.appContext, appActivityComponent.self);
  }
}
