/*
 * Supplies factories lazily. Every get() creates a new AlertDialogSubcomponentFactory from the
 * held ActivitySubcomponent's appComponent and self, with no caching.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ContactProviderFactory implements DependencyProvider<Object> {
  public final ActivitySubcomponent activitySubcomponent;

  public ContactProviderFactory(ActivitySubcomponent activitySubcomponent) {
    this.activitySubcomponent = activitySubcomponent;
  }

  @Override
  public Object get() {
    return new AlertDialogSubcomponentFactory(activitySubcomponent.appComponent, activitySubcomponent.self);
  }
}
