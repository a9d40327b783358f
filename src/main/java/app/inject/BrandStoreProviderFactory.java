/*
 * Supplies factories lazily. Every get() builds a new CouponBasketBrandFragmentInjectorFactory
 * from the held AppActivityComponent's appContext and self, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandStoreProviderFactory implements DependencyProvider<Object> {
  public final AppActivityComponent appActivityComponent;

  public BrandStoreProviderFactory(AppActivityComponent appActivityComponent) {
    this.appActivityComponent = appActivityComponent;
  }

  @Override
  public Object get() {
    return new CouponBasketBrandFragmentInjectorFactory(appActivityComponent.appContext, appActivityComponent.self);
  }
}
