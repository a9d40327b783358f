/*
 * Supplies factories lazily. Each get() creates a new CreditCardEditInjectorFactory from the held
 * ActivitySubcomponent's appComponent and self, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class MemberInfoProviderFactory implements DependencyProvider<Object> {
  public final ActivitySubcomponent activitySubcomponent;

  public MemberInfoProviderFactory(ActivitySubcomponent activitySubcomponent) {
    this.activitySubcomponent = activitySubcomponent;
  }

  @Override
  public Object get() {
    return new CreditCardEditInjectorFactory(activitySubcomponent.appComponent, activitySubcomponent.self);
  }
}
