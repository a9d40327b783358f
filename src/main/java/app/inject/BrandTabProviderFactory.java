/*
 * Supplies factories lazily. Every get() builds a new CreditCardsFragmentInjectorFactory from the
 * held ActivitySubcomponent's appComponent and self, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BrandTabProviderFactory implements DependencyProvider<Object> {
  public final ActivitySubcomponent activitySubcomponent;

  public BrandTabProviderFactory(ActivitySubcomponent activitySubcomponent) {
    this.activitySubcomponent = activitySubcomponent;
  }

  @Override
  public Object get() {
    return new CreditCardsFragmentInjectorFactory(activitySubcomponent.appComponent, activitySubcomponent.self);
  }
}
